/*
 * Screen that loads an image named by a FILE_URI extra and lets the user pick a color and a px/m
 * scale from two spinners. The user then crops the image in a CropPicView under one of three
 * gesture modes and saves the crop locally under a chosen name. initData reads the project extras,
 * sets up the title and spinners, then passes the URI to the presenter. The presenter reports back
 * through setBitmap, setPxText, setWhText, changeUi, setDialogStr and hideLoading. One progress
 * dialog is shared between reading and saving, and killMyself either posts a RefreshImgEvent or
 * sets the DRAW_XY_OK result, depending on the type extra.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerDrawXyNewComponent;
import com.lorrabex.scan.di.module.DrawXyNewModule;
import com.lorrabex.scan.event.RefreshImgEvent;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.mvp.presenter.DrawXyNewPresenter;
import com.lorrabex.scan.widget.CropPicView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.EventBus;

public class DrawXyNewActivity extends BaseActivity<DrawXyNewPresenter> implements DrawXyNewContract.View {
    /**
     * Intent extra key for the image to load; initData hands its string value to the presenter's
     * startRead.
     */
    public static String FILE_URI = "FILE_URI";
    private ProgressDialog mProgressDialog;
    @BindView(R.id.px_num)
    TextView pxText;
    @BindView(R.id.wh_num)
    TextView whText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.px_spinner)
    Spinner pxSpinner;
    @BindView(R.id.ctv_drag_parent)
    CheckedTextView ctvDragParent;
    @BindView(R.id.ctv_cut_edge)
    CheckedTextView ctvCutEdge;
    @BindView(R.id.crop_pic_view)
    CropPicView mCropPicView;

    /**
     * Chosen from the gesture_list_preference setting in getGestureSettings and passed to
     * mCropPicView; it also decides how the two check boxes react in onClick.
     */
    public enum GESTURE_MODE {
        DEFAULT, TWO, THREE
    }

    private GESTURE_MODE mode;
    private String projectName;
    private long projectId;
    /**
     * Last entry picked in the color spinner, passed on to the presenter through setColor.
     */
    private String color;
    /**
     * Read from the isMerge extra, default false, and passed unchanged to saveLocalPic.
     */
    private boolean isMerge;
    /**
     * Read from the type extra; killMyself compares it with tango to choose between posting an
     * event and setting a result.
     */
    private String type;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the module's view and then injects the
        // presenter, which every mPresenter call in this class depends on.
        DaggerDrawXyNewComponent
                .builder()
                .appComponent(appComponent)
                .drawXyNewModule(new DrawXyNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draw_xy_new; //设置用于实例化View的布局;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) BaseUrl.changeNet(this);
        String uri = getIntent().getStringExtra(FILE_URI);
        projectName = getIntent().getStringExtra("projectName");
        // projectId defaults to 0 when the extra is absent; it feeds both the suggested picture
        // name and saveLocalPic.
        projectId = getIntent().getLongExtra("projectId", 0);
        isMerge = getIntent().getBooleanExtra("isMerge", false);
        type = getIntent().getStringExtra("type");
        // initTitle opens the progress dialog that stays up while the image is read; the spinners
        // are set up before the presenter starts reading.
        initTitle();
        initSpinner();
        mPresenter.setActivity(this);
        mPresenter.startRead(uri);
        getGestureSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Maps the stored string to a mode in two steps: 1 to DEFAULT, 2 to TWO and 3 to THREE. A
     * missing setting counts as 3, and any other string leaves gestureSelectMode at -1, so mode
     * stays DEFAULT. For example, a stored 2 gives gestureSelectMode 1 and mode TWO.
     */
    private void getGestureSettings() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String defaultString = sp.getString("gesture_list_preference", "3");
        int gestureSelectMode = -1;
        mode = GESTURE_MODE.DEFAULT;
        switch (defaultString) {
            case "1":
                gestureSelectMode = 0;
                break;
            case "2":
                gestureSelectMode = 1;
                break;
            case "3":
                gestureSelectMode = 2;
                break;
            default:
                break;
        }
        switch (gestureSelectMode) {
            case 0:
                mode = GESTURE_MODE.DEFAULT;
                break;
            case 1:
                mode = GESTURE_MODE.TWO;
                break;
            case 2:
                mode = GESTURE_MODE.THREE;
                // THREE mode hides the drag-parent box, leaving the cut-edge box as the only
                // toggle.
                ctvDragParent.setVisibility(View.GONE);
                break;
        }
        mCropPicView.setGestureMode(mode);
    }

    private void initTitle() {
        setSupportActionBar(mToolbar);
        setTitle(projectName + getString(R.string.xy_plan));
        // Indeterminate and not cancelable, so it stays up until hideLoading dismisses it.
        mProgressDialog = ProgressDialog.show(this, "", getString(R.string.read_xy), true, false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void initSpinner() {
        final String[] colors = getResources().getStringArray(R.array.colors);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_text, colors);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        colorSpinner.setAdapter(adapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i maps straight into colors because the adapter was built from that same
                // array. After setColor, removeBitmap is called with -1, whereas the px spinner
                // passes its position.
                color = colors[i];
                mPresenter.setColor(color);
                mPresenter.removeBitmap(-1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        final String[] pxs = getResources().getStringArray(R.array.pxs);
        ArrayAdapter<String> pxAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, pxs);
        pxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pxSpinner.setAdapter(pxAdapter);
        pxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Resets any scaling on the crop view before the new px/m value is applied.
                mCropPicView.setScaleX(1);
                mCropPicView.setScaleY(1);
                // Strips the px/m suffix and parses what is left, so an entry 50px/m gives 50.0.
                // An entry with no number left after stripping makes Float.valueOf throw
                // NumberFormatException.
                float px = Float.valueOf(pxs[position].replace("px/m", ""));
                mPresenter.setPx(px);
                mPresenter.removeBitmap(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void killMyself() {
        // The tango type posts a RefreshImgEvent on the default EventBus; otherwise
        // ProjectActivity.DRAW_XY_OK is set as the result. Both paths then finish.
        if (type.equals("tango")) {
            EventBus.getDefault().post(new RefreshImgEvent());
        } else {
            setResult(ProjectActivity.DRAW_XY_OK);
        }
        finish();
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // The null check covers a call made before initTitle has created the dialog.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Only the positive button leaves, and it calls finish
        // directly rather than killMyself, so no result or event is sent.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.not_cut_upload_is_out)
                .setPositiveButton(R.string.define, (dialog1, which) -> finish())
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * 显示消息
     */
    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on null before any snackbar is shown.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    /**
     * 跳转页面
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Returns bindToLifecycle from the base activity, so Rx streams composed with it stop at
        // the matching lifecycle event.
        return bindToLifecycle();
    }


    @OnClick({R.id.ctv_drag_parent, R.id.ctv_cut_edge, R.id.ok_img})
    public void onClick(View view) {
        // The two check boxes work as an exclusive pair. Checking one clears the other and
        // switches CropPicView to the matching mode, while clicking the checked one clears both
        // boxes and both modes.
        switch (view.getId()) {
            case R.id.ctv_drag_parent:
                // DEFAULT and TWO behave the same here. In THREE mode this box is hidden, and a
                // click falls through without changing anything.
                if (mode == GESTURE_MODE.DEFAULT) {
                    if (ctvDragParent.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(true);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(true);
                    }
                } else if (mode == GESTURE_MODE.TWO) {
                    if (ctvDragParent.isChecked()) {
                        ctvDragParent.setChecked(false);
                        ctvCutEdge.setChecked(false);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvDragParent.setChecked(true);
                        ctvCutEdge.setChecked(false);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(true);
                    }
                }
                break;
            case R.id.ctv_cut_edge:
                if (mode == GESTURE_MODE.DEFAULT) {
                    if (ctvCutEdge.isChecked()) {
                        ctvDragParent.setChecked(false);
                        ctvCutEdge.setChecked(false);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvDragParent.setChecked(false);
                        ctvCutEdge.setChecked(true);
                        mCropPicView.setCutMode(true);
                        mCropPicView.setParentMode(false);
                    }
                } else if (mode == GESTURE_MODE.TWO) {
                    if (ctvCutEdge.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvDragParent.setChecked(false);
                        ctvCutEdge.setChecked(true);
                        mCropPicView.setCutMode(true);
                        mCropPicView.setParentMode(false);
                    }
                } else {
                    if (ctvCutEdge.isChecked()) {
                        mCropPicView.setCutMode(false);
                        mCropPicView.setParentMode(false);
                        ctvDragParent.setChecked(false);
                        ctvCutEdge.setChecked(false);
                    } else {
                        mCropPicView.setCutMode(true);
                        mCropPicView.setParentMode(false);
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                    }
                }
                break;
            case R.id.ok_img:
                // cropBitmap returns null when there is nothing to save. In that case the user is
                // asked to cut first, and no name dialog opens.
                Bitmap bitmap = mCropPicView.cropBitmap();
                if (bitmap == null) {
                    showMessage(getString(R.string.please_cut));
                    return;
                }
                showInputDialog(bitmap);
                break;
            default:
                break;
        }
    }

    private void showInputDialog(Bitmap bitmap) {
        // Asks for a picture name, prefilled with the presenter's suggestion for projectId; the
        // false argument disallows empty input. The input callback stays empty because the text is
        // read from the edit field only when the positive button is pressed.
        new MaterialDialog.Builder(this)
                .title(R.string.picture_name)
                .input(getString(R.string.picture_name_input), mPresenter.getPictureName(projectId), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> {
                    // Switches the progress dialog to the saving message before saveLocalPic
                    // starts.
                    setDialogStr(getString(R.string.save_local));
                    // Concatenating with an empty string turns the Editable into a plain String.
                    String title = dialog.getInputEditText().getText() + "";
                    mPresenter.saveLocalPic(projectId, projectName, title, bitmap,isMerge);
                })
                .show().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mCropPicView.setImageBitmap(bitmap);
    }

    @Override
    public void setPxText(String s) {
        pxText.setText(s);
    }

    @Override
    public void setWhText(String s) {
        whText.setText(s);
    }

    @Override
    public void setDialogStr(String s) {
        // Reuses the single progress dialog: if it is showing, only its text changes; otherwise it
        // is shown again with the new text, or created if none exists.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(s);
        } else {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(this, "", s, true, false);
            } else if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(s);
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void changeUi(int pxValue) {
        // Maps a px/m value to its spinner position, so 100, 50, 20, 10, 5 and 1 become positions
        // 0 to 5. Any other value leaves the selection unchanged. Changing the selection can fire
        // the px spinner listener, which passes the value back to the presenter and resets the
        // crop view's scale.
        if (pxValue == 100) {
            pxSpinner.setSelection(0);
        } else if (pxValue == 50) {
            pxSpinner.setSelection(1);
        } else if (pxValue == 20) {
            pxSpinner.setSelection(2);
        } else if (pxValue == 10) {
            pxSpinner.setSelection(3);
        } else if (pxValue == 5) {
            pxSpinner.setSelection(4);
        } else if (pxValue == 1) {
            pxSpinner.setSelection(5);
        }
    }

}
