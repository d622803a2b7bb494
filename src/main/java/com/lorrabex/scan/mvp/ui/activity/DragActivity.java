/*
 * Lays the floor-plan pictures passed in the intent onto a DrawingView, lets the user nudge them
 * with arrow buttons or gestures, and merges them into one image that the presenter saves.
 * initData reads the gesture preference, takes the picture list and project from the intent, and
 * then loads each picture from disk or downloads it, handing each to the view as a CustomBitmap. A
 * popup of album pictures built by the presenter lets rows be added, removed or marked; the
 * presenter tracks row indexes and the view holds the bitmaps. Merging runs on an io thread, and
 * the presenter reports back through isMerge, uploadError, changeMsg and the dialog methods.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.DrawingView;
import com.lorrabex.scan.di.component.DaggerDragComponent;
import com.lorrabex.scan.di.module.DragModule;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.entity.CustomBitmap;
import com.lorrabex.scan.mvp.presenter.DragPresenter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DragActivity extends BaseActivity<DragPresenter> implements DragContract.View, DrawingView.PictureListener {

    @Inject
    ScanApi mScanApi;
    @Inject
    ImageLoader mImageLoader;

    @BindView(R.id.drawing_view)
    DrawingView mDrawingView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_canvas)
    TextView canvasTv;
    //方向按钮：上、左、右、下
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;
    /**
     * Created in initData before initBitmaps and given to the drawing view only after every
     * picture has been loaded or queued for download.
     */
    private StandingsDao mStandingsDao;


    /**
     * Only read in onDestroy, where Glide clears it if it has been set.
     */
    private SimpleTarget mTarget;

    int startX, startY, startLeft, startTop;
    private List<FloorPlanPicture> mBitmaps;

    PopupWindow popupWindow;
    private LinearLayout llContainer;
    private Disposable mDisposable;
    private ProgressDialog progressDialog;
    /**
     * Result of the merge, kept so that saveLocal can use it on the main thread and uploadError
     * can recycle it.
     */
    Bitmap mergeBitmap;
    private long projectId;
    private String projectName;
    /**
     * Scale shared by every picture on the canvas: it starts at 100 and initBitmaps lowers it to
     * the smallest value found in the pictures, so it never exceeds 100.
     */
    int pxEachMeter = 100;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter, mScanApi and mImageLoader, with DragModule tying the
        // presenter to this view.
        DaggerDragComponent
                .builder()
                .appComponent(appComponent)
                .dragModule(new DragModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_layout;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The gesture mode is applied first, and initToolBar must run before initBitmaps because
        // it is what fills mBitmaps from the intent.
        if (BaseUrl.APP_STATUS != 1)
            BaseUrl.changeNet(this);
        getGestureSettings();
        initToolBar();
        mStandingsDao = new StandingsDao();
        initBitmaps();
        buttonListen();
        mDrawingView.setListener(this);
    }

    private void getGestureSettings() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // With no stored preference the default "3" is used, which selects GESTURE_MODE.THREE and
        // hides the canvas toggle.
        String gesture = sharedPreferences.getString("gesture_list_preference", "3");
        CompositePictureActivity.GESTURE_MODE gesture_mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
        // An unrecognised value keeps DEFAULT and leaves the canvas toggle visible, the same as
        // "1".
        switch (gesture) {
            case "1":
                gesture_mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
                break;
            case "2":
                gesture_mode = CompositePictureActivity.GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                gesture_mode = CompositePictureActivity.GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
        }
        mDrawingView.setGestureMode(gesture_mode);
        KLog.e(TAG, "getGestureSettings: " + gesture);
    }


    /**************
     * Init
     **************/
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        // A missing extra gives project id 0.
        projectId = intent.getLongExtra("projectId", 0);
        mBitmaps = intent.getParcelableArrayListExtra("bitmaps");
        // The presenter receives the same list reference that this activity keeps and returns from
        // getBitmaps.
        mPresenter.setBitList(mBitmaps);
        setTitle(R.string.synthetic_floor_plan);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    public void initBitmaps() {
        showLoading();
        // First pass only finds the finest scale; for example "80px/m" and "120.5px/m" leave 80,
        // and "45.7px/m" becomes 45 after the int cast.
        for (int i = 0; i < mBitmaps.size(); i++) {
            FloorPlanPicture floorPlanPicture = mBitmaps.get(i);
            if (!(floorPlanPicture.getPxEachMeter() == null || floorPlanPicture.getPxEachMeter().isEmpty())) {
                // The "px/m" suffix is stripped before parsing, and text that is still not a
                // number makes Float.valueOf throw NumberFormatException.
                float pxEachMeter = Float.valueOf(floorPlanPicture.getPxEachMeter().trim().replace("px/m", ""));
                if (pxEachMeter < this.pxEachMeter)
                    this.pxEachMeter = (int) pxEachMeter;
            }
            //此处传入最细粒度

        }
        KLog.e("pxEachMeter:" + pxEachMeter);
        // The scale is set before any bitmap is added, so every later addBitmap call already sees
        // it.
        mDrawingView.setPxEachMeter(this.pxEachMeter);
        //如果获取的bitmap不为空
        // then 完成图片的画面处理操作
        for (int i = 0; i < mBitmaps.size(); i++) {
            FloorPlanPicture cameraBitmap = mBitmaps.get(i);
            final long id = cameraBitmap.getFloorPlanPictureId();
            String originalFileName = cameraBitmap.getSaveFileName();
            final String px = cameraBitmap.getPxEachMeter();
            // Local copy path is PROJECT_PATH + projectName + "/album/" + saveFileName, and the
            // album folder is created first so that a download has somewhere to write.
            String path = GetFileImg.PROJECT_PATH + cameraBitmap.getProjectName() + "/album/" + originalFileName;
            GetFileImg.createFolder(cameraBitmap.getProjectName(), "album");
            Bitmap bitmap = ImageDispose.getDiskBitmap(path);
            // A missing or unreadable local file is deleted and fetched asynchronously, and the
            // loop moves on to the next picture.
            if (bitmap == null) {
                File file = new File(path);
                file.delete();
                // The download uses the picture's download name and writes to the same local path,
                // so a later visit can find the file on disk.
                glideGet(id, cameraBitmap.getDownloadName(), cameraBitmap, path, originalFileName, px);
                continue;
            }
            // Pictures found on disk are added at once and in list order, while downloaded ones
            // are added later in whatever order their downloads finish.
            imgData(id, bitmap, cameraBitmap, originalFileName, px);


        }
        // Runs once every picture has been loaded from disk or queued for download.
        mDrawingView.setDao(mStandingsDao);
    }

    private void glideGet(final long id, String url, final FloorPlanPicture picture, String path, final String originalFileName, final String px) {
        // The callbacks come from the download service, so the bitmap is decoded there and only
        // the view update is posted to the UI thread.
        OssService.getInstance().asyncGetImage(url, path, new OSSDownloadCallback() {
            @Override
            public void onSuccess(final String url) {
                // Reads the bitmap from the string the success callback delivers, rather than from
                // the path this method was given.
                final Bitmap resource = ImageDispose.getDiskBitmap(url);
                DragActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgData(id, resource, picture, originalFileName, px);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // A failed download shows a snackbar and the picture is simply absent from the
                // canvas, while the remaining pictures still load.
                showMessage(getString(R.string.get_err_out));
                Log.e(TAG, "onFailure: " + msg);
            }

            @Override
            public void onFileNotFound() {

            }
        });
    }

    /**
     * Wraps a loaded bitmap as a CustomBitmap whose size comes from the stored picture width and
     * height, not from the bitmap pixels.
     */
    private void imgData(long id, Bitmap resource, FloorPlanPicture floorPlanPicture, String originalFileName, String px) {
        CustomBitmap cameraBitmap = new CustomBitmap(resource);
        cameraBitmap.setId(id);
        cameraBitmap.originalFileName = originalFileName;
        cameraBitmap.scaleW = (int) floorPlanPicture.getWidth();
        cameraBitmap.scaleH = (int) floorPlanPicture.getHeight();
        // Each corner matrix is moved to its corner; for a 400 x 300 picture, right-top goes to
        // (400, 0), right-bottom to (400, 300) and left-bottom to (0, 300).
        cameraBitmap.rightTopMatrix.postTranslate(floorPlanPicture.getWidth(), 0);
        cameraBitmap.rightBottomMatrix.postTranslate(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
        cameraBitmap.leftBottomMatrix.postTranslate(0, floorPlanPicture.getHeight());


        //left top
        cameraBitmap.path.reset();
        // The outline path and the four corner points describe the same rectangle, traced
        // clockwise from (0, 0) and closed.
        cameraBitmap.path.moveTo(0, 0);
        cameraBitmap.leftTopPoint = new PointF(0, 0);
        //right top
        cameraBitmap.path.lineTo(floorPlanPicture.getWidth(), 0);
        cameraBitmap.rightTopPoint = new PointF(floorPlanPicture.getWidth(), 0);
        //right bottom
        cameraBitmap.path.lineTo(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
        cameraBitmap.rightBottomPoint = new PointF(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());

        //left bottom
        cameraBitmap.path.lineTo(0, floorPlanPicture.getHeight());
        cameraBitmap.leftBottomPoint = new PointF(0, floorPlanPicture.getHeight());

        cameraBitmap.path.close();

        cameraBitmap.originWidth = floorPlanPicture.getWidth();
        cameraBitmap.originHeight = floorPlanPicture.getHeight();
        // id and floorPicId both hold the floor plan picture id, because initBitmaps passes the
        // same getter's value as id.
        cameraBitmap.floorPicId = floorPlanPicture.getFloorPlanPictureId();

        cameraBitmap.px = px;
        mDrawingView.addBitmap(cameraBitmap);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first; only the positive button calls the real back
        // handling, and cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.not_upload_is_out)
                .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DragActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void addRemoveLinkBit(CustomBitmap bitmap) {
        // Resets the popup row of the given bitmap to the unmarked background; llContainer is only
        // assigned in showAlbumPictureList, so the popup must have been built first.
        int index = mPresenter.getPicIndex(bitmap);
        KLog.e("index:" + index);
        if (index != -1) {
            llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
        } else {
            KLog.e("index=-1");
        }
    }

    @OnClick({R.id.tv_montage, R.id.tv_addPicture, R.id.up_button, R.id.down_button, R.id.left_button, R.id.right_button, R.id.tv_canvas})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.tv_montage:
                //合成
                showConfirmDialog();
                break;
            case R.id.tv_addPicture:
                mPresenter.getAlbumPictureList(projectId, this);
                break;
            case R.id.up_button:
                mDrawingView.setOffset(DrawingView.TYPE.UP);
                break;
            case R.id.down_button:
                mDrawingView.setOffset(DrawingView.TYPE.DOWN);
                break;
            case R.id.left_button:
                mDrawingView.setOffset(DrawingView.TYPE.LEFT);
                break;
            case R.id.right_button:
                mDrawingView.setOffset(DrawingView.TYPE.RIGHT);
                break;
            case R.id.tv_canvas:
                // Toggles the canvas scale mode, and the label colour shows the state: accent
                // while it is on, white while it is off.
                if (mDrawingView.isScale()) {
                    mDrawingView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    mDrawingView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }

                break;
            default:
                break;

        }
    }

    private void buttonListen() {
        // Holding an arrow repeats the offset until the finger lifts or the touch is cancelled.
        // Returning true consumes the touch so the @OnClick single step does not also fire.
        mButtons[0].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The @OnClick single step is kept by the touch listener returning true, so here
                // ACTION_DOWN starts repeating steps and ACTION_UP or ACTION_CANCEL stops them.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.UP);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[1].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.LEFT);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[2].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.RIGHT);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[3].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });

    }

    private void down(final DrawingView.TYPE type) {
        // Disposing any earlier repeater first means only one direction repeats at a time.
        if (mDisposable != null)
            mDisposable.dispose();
        // First step after 100 ms and then one every 50 ms, so a 300 ms hold moves the pictures 5
        // times; bindToLifecycle also ends it with the activity.
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mDrawingView.setOffset(type);

                    }
                });
    }

    /**
     * 输入图片名称后合成平面图
     */
    private void showConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.picture_name)
                .input(getString(R.string.picture_name_input), mPresenter.getPictureName(projectId), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive(((dialog, which) -> {
                    // Only the positive button starts the merge; cancel or dismissing without it
                    // leaves the canvas untouched.
                    showDialog(getString(R.string.being_synthesized));
                    // Merging runs on an io thread, and saveLocal is handed the result on the main
                    // thread. An error is logged and closes the progress dialog.
                    Observable.create(e -> {
                        // combineBitmap runs on the io thread and its result goes through the
                        // field, since the emitted value 1 is only a signal.
                        mergeBitmap = mDrawingView.combineBitmap();
                        e.onNext(1);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(o -> {
                                // The name is read from the dialog's edit text after the merge,
                                // and the save also gets the shared scale, the drawn standings and
                                // the current bitmaps.
                                String mCurrentName = dialog.getInputEditText().getText() + "";
                                mPresenter.saveLocal(mergeBitmap, mCurrentName, projectId + "", projectName, pxEachMeter, mDrawingView.getDrawStands(), mDrawingView.getCustomBitmaps()
                                );
                            }, e -> {
                                e.printStackTrace();
                                KLog.e(e);
                                hideLoading();
                            });

                })).show().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void changeMsg(String s) {
        // Needs showDialog to have run first, since progressDialog is only created there.
        progressDialog.setMessage(s);
    }

    @Override
    public List<FloorPlanPicture> getBitmaps() {
        return mBitmaps;
    }

    @Override
    protected void onDestroy() {
        // Stopping the repeater here keeps interval ticks from reaching the drawing view after the
        // activity is gone.
        if (mTarget != null) Glide.clear(mTarget);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public void isMerge(String state) {
        // "merge" gives MERGE_OK and any other state gives MERGE_LOCAL_OK, and the activity
        // finishes either way.
        if (state.equals("merge"))
            setResult(ProjectActivity.MERGE_OK);
        else
            setResult(ProjectActivity.MERGE_LOCAL_OK);
        killMyself();
    }

    @Override
    public void uploadError() {
        // Recycling frees the merged pixels at once, and clearing the field keeps a recycled
        // bitmap from being reused.
        if (mergeBitmap != null)
            mergeBitmap.recycle();
        mergeBitmap = null;
    }

    @Override
    public void showDialog(String string) {
        // Indeterminate and not cancelable, so the user cannot close it; it replaces the field
        // each time, and hideLoading dismisses only the latest one.
        progressDialog = ProgressDialog.show(this, "", string, true, false,
                null);
    }

    private void changeDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.setMessage(msg);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public void showAlbumPictureList(FrameLayout layout) {

        // Full width and 380 px high; the true argument makes the popup focusable, so touches
        // outside close it.
        popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, 380, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));

        //设置阴影高度
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(50);
        }
        //显示在工具栏下方
        //如果要在y轴移动，在传入一个int参数
        popupWindow.showAsDropDown(mToolbar);
        // Each row of the container is a picture: a checked box means it is on the canvas, and the
        // bg_border background marks the one active row while bg_border_selector marks the others.
        llContainer = layout.findViewById(R.id.ll_container);
        for (int i = 0; i < llContainer.getChildCount(); i++) {

            View childAt = llContainer.getChildAt(i);
            final int index = i;
            CheckBox checkBox = childAt.findViewById(R.id.cb_check);
            checkBox.setOnClickListener(view -> {
                KLog.e("check Listener:" + checkBox.isChecked());
                // The click has already flipped the box, so unchecked here means the user is
                // removing the picture.
                if (!checkBox.isChecked()) {
                    // When the presenter refuses the removal, the box is checked again and a tip
                    // is shown, so the row stays on the canvas.
                    if (mPresenter.removePictureMatrix(index)) {
                        llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                    } else {
                        checkBox.setChecked(true);
                        showMessage(getString(R.string.select_picture_tip));
                    }
                } else {
                    // Checking adds the picture through the presenter and marks this row, without
                    // touching the other rows.
                    mPresenter.getPictureMatrix(index);
                    llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                }
                // The popup closes 300 ms after any box click so the new state is briefly visible.
                Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> popupWindow.dismiss());
            });
            // Clicking the row rather than the box either marks an already added picture or adds
            // and marks an unchecked one, and in both cases every other row is reset.
            llContainer.getChildAt(i).setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    // Compares ConstantState instead of the Drawable objects, because each
                    // getDrawable call returns a new Drawable instance.
                    Drawable.ConstantState currentBackground = llContainer.getChildAt(index).getBackground().getConstantState();
                    Drawable.ConstantState compareBackground = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState();
                    if (!currentBackground.equals(compareBackground)) {
                        //首先更改选中的图片边框
                        llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                        //然后更改之前的选中
                        //删除选中层
                        long picId = mPresenter.getPicId(index);
                        // The marked picture's link is removed in the drawing view by the picture
                        // id the presenter keeps for this index.
                        mDrawingView.removeLinkBit(picId);
                        for (int k = 0; k < llContainer.getChildCount(); k++) {
                            if (k != index)
                                llContainer.getChildAt(k).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                        }
                    }
                } else {
                    // setChecked fires no click listener, so the presenter is asked to add the
                    // picture only once, here.
                    mPresenter.getPictureMatrix(index);
                    //首先更改选中的图片边框
                    checkBox.setChecked(true);
                    llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                    //然后更改之前的选中
                    for (int k = 0; k < llContainer.getChildCount(); k++) {
                        if (k != index)
                            llContainer.getChildAt(k).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                    }
                }
                Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> popupWindow.dismiss());
            });
        }
    }

    @Override
    public void removePictureMatrix(FloorPlanPicture picture) {
        // Removal in the view is keyed by floorPlanPictureId.
        mDrawingView.removePictureMatrixBitmap(picture.floorPlanPictureId);
    }

    @Override
    public void addPictureMatrixBitmap(CustomBitmap bitmap) {
        mDrawingView.addBitmapNew(bitmap);
    }

    @Override
    public void initDrawPicView(List<CustomBitmap> drawStands) {

    }

    /**
     * Pinch scaling of the whole drawing view, kept between 0.1 and 6.0.
     */
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private float scale = 1.0f;
        private float scaleX;
        private float scaleFactor;
        private float scaleBegin;
        private float scaleDuration;


        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Adds half the detector's factor to the offset from onScaleBegin; with view scale 1.0
            // and a begin factor of 1.0 the offset is 0.5, so a factor of 1.4 gives 0.7 + 0.5 =
            // 1.2.
            scale = detector.getScaleFactor() / 2 + scaleDuration;
            scaleFactor = detector.getScaleFactor();

            if (scale < 0.1f) {
                scale = 0.1f;
            } else if (scale > 6.0f) {
                scale = 6.0f;
            }

            mDrawingView.setScaleX(scale);
            mDrawingView.setScaleY(scale);
            // Returning false makes the detector keep measuring against the span at the gesture
            // start, so the factor is cumulative over the whole pinch.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            scaleX = mDrawingView.getScaleX();
            // Stores the view scale minus half the starting factor, so the first onScale step
            // leaves the view at its current scale.
            scaleBegin = detector.getScaleFactor() / 2;
            scaleDuration = scaleX - scaleBegin;
            return true;

        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

}
