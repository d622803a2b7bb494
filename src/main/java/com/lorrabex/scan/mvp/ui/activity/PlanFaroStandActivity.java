/*
 * Hosts the screen for placing scan stand pictures on a floor plan picture, driven by a presenter
 * through the PlanFaroStandContract view callbacks. On start it reads project identifiers from the
 * launching intent and sets up the toolbar, gesture mode, direction buttons and a horizontal
 * recycler. It then gives the identifiers and the picture view to the presenter and requests the
 * data list behind a progress dialog. The presenter calls back to set the recycler adapter, remove
 * pictures, update or hide the dialog and hide the recycler. Holding a direction button shifts the
 * picture view repeatedly until release, and the upload action may switch a particular Wi-Fi off
 * before asking the presenter to post data.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.custom.RLoopRecyclerView;
import com.lorrabex.scan.di.component.DaggerPlanFaroStandComponent;
import com.lorrabex.scan.di.module.PlanFaroStandModule;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.presenter.PlanFaroStandPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 规划faro站台图片
 */
public class PlanFaroStandActivity extends BaseActivity<PlanFaroStandPresenter>
        implements PlanFaroStandContract.View,
        FaroStandPictureView.PictureListener {

    /**
     * Filled from the intent by the private initData() and forwarded unchanged to the presenter.
     */
    private String projectName, intype;
    private long floorPlanPictureId, projectId;
    @BindView(R.id.compositePictureView)
    FaroStandPictureView mCPView;
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;
    @BindView(R.id.recycler)
    RLoopRecyclerView mLoopRecyclerView;
    @BindView(R.id.tv_canvas)
    TextView canvasTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private boolean isRecyclerShow;
    /**
     * Subscription of the running repeat-offset stream started by move(); disposed on button
     * release, on the next move() and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Created lazily by showDialog and reused afterwards, so changeMsg and changeDialog act on the
     * same dialog instance.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the dependency component from the app component and a module holding this view, then
     * injects the presenter; mPresenter is used in initData, so this must have run first.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPlanFaroStandComponent
                .builder()
                .appComponent(appComponent)
                .planFaroStandModule(new PlanFaroStandModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Order matters: identifiers are read before setInitData receives them, and the listener and
     * view are given to the presenter before the data list is requested.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initData();
        initToolBar();
        getGestureSettings();
        buttonListen();
        initRecycler();
        mCPView.setListener(this);
        mPresenter.setInitData(projectName, projectId, floorPlanPictureId, intype);
        mPresenter.setView(mCPView);
        mPresenter.initPop();
        // The dialog is shown before the request so the presenter can change its message with
        // changeMsg or close it with hideLoading.
        showDialog("加载数据中");
        mPresenter.getFaroDataList();

    }

    /**
     * Requires a "bundle" extra on the intent; missing keys fall back to projectId 0 and
     * floorPlanPictureId -1, and to null for the two strings.
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        projectName = bundle.getString("projectName");
        projectId = bundle.getLong("projectId", 0);
        floorPlanPictureId = bundle.getLong("floorPlanPictureId", -1);
        intype = bundle.getString("intype");
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.plan_faro);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mLoopRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.HORIZONTAL));
        mLoopRecyclerView.setLayoutManager(layoutManager);
        mLoopRecyclerView.setHasFixedSize(true);
    }


    /**
     * Maps the "gesture_list_preference" string to a gesture mode, defaulting to "3" (THREE);
     * modes TWO and THREE hide the canvas toggle, while "1" or any unknown value keeps DEFAULT
     * with the toggle visible.
     */
    private void getGestureSettings() {
        final SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(this);
        final String options = prefer.getString("gesture_list_preference", "3");
        CompositePictureActivity.GESTURE_MODE mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
        switch (options) {
            case "1":
                mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
                break;
            case "2":
                mode = CompositePictureActivity.GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                mode = CompositePictureActivity.GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
        }
        mCPView.setGestureMode(mode);
    }


    private void buttonListen() {
        // Indices follow the @BindViews order: 0 up, 1 left, 2 right, 3 down. Each listener
        // returns true to consume the touch, so the button keeps receiving the gesture through to
        // ACTION_UP.
        mButtons[0].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.UP);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Relies on ACTION_DOWN having run move() first; ACTION_CANCEL also stops the
                // offset.
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[1].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.LEFT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[2].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.RIGHT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[3].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.DOWN);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
    }

    /**
     * Three cases: first call creates an indeterminate, cancelable dialog; while it is showing
     * only the message changes; once dismissed the same instance gets the new message and is shown
     * again.
     */
    @Override
    public void showDialog(String string) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", string, true, true, null);
        } else if (progressDialog.isShowing()) {
            changeDialog(string);
        } else {
            progressDialog.setMessage(string);
            progressDialog.show();
        }
    }

    /**
     * First step after 100 ms, then one every 50 ms; holding for 1 s gives about 19 offsets. Each
     * call disposes the previous mDisposable before replacing it.
     */
    private void move(FaroStandPictureView.TYPE type) {
        if (mDisposable != null) mDisposable.dispose();
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mCPView.setOffset(type));
    }

    @Override
    protected void onDestroy() {
        // Stops any repeating offset so it no longer calls into the picture view after the
        // activity is destroyed.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Unlike changeMsg, only updates the message while the dialog is visible, so it never reopens
     * a dismissed dialog.
     */
    private void changeDialog(String string) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.setMessage(string);
        }
    }

    @Override
    public void changeMsg(String msg) {
        // Expects showDialog to have created progressDialog already.
        progressDialog.setMessage(msg);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter compose its streams so they are disposed with this activity's
        // lifecycle.
        return bindToLifecycle();
    }

    /**
     * Callback from the picture view; a null bitmap is ignored, otherwise the presenter resolves
     * where the bitmap belongs.
     */
    @Override
    public void addRemoveLinkBit(PlyMatrixBitmap matrixBitmap) {
        if (matrixBitmap == null) return;
        mPresenter.getPicIndex(matrixBitmap);
    }


    @Override
    public void removePictureMatrix(PlyMatrixBitmap bitmap, boolean progress) {
        // Removes the picture by its standUuid, passing the progress flag through unchanged.
        mCPView.removePictureMatrixBitmap(bitmap.standUuid, progress);
    }

    @Override
    public void dismissPop() {
        // After 300 ms, hides the recycler and clears the picture view's show flag on the main
        // thread.
        Flowable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mLoopRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showFrameBitList(FrameLayout frameLayout) {

    }

    @OnClick({R.id.tv_montage, R.id.tv_addPicture, R.id.tv_canvas})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_montage:
                showConfirmDialog();
                break;
            case R.id.tv_addPicture:
                // Recycler visibility and the picture view's show flag are switched together so
                // both stay in the same state.
                if (mLoopRecyclerView.getVisibility() == View.VISIBLE) {
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                } else {
                    mCPView.setShow(true);
                    mLoopRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_canvas:
                // Toggles scale mode; the label turns accent-coloured while scaling is on and
                // white when off.
                if (mCPView.isScale()) {
                    mCPView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    mCPView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }
                break;
        }
    }

    /**
     * On confirm, a background step checks WifiUtils.isSpecialWifi and, if true, turns Wi-Fi off
     * and waits 1500 ms; the result is bound to the lifecycle, then on the main thread the dialog
     * message changes and the presenter posts the data.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_plan_faro_up)
                .setPositiveButton(R.string.define, (dialogInterface, i) -> {
                    showDialog(getString(R.string.check_net));
                    Flowable.fromCallable(() -> {
                        if (WifiUtils.isSpecialWifi(getApplicationContext())) {
                            WifiUtils.toggleWiFi(getApplicationContext(), false);
                            SystemClock.sleep(1500);
                        }
                        return "";
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                changeDialog("正在上传中");
                                mPresenter.toPostData();
                            });
                }).setNegativeButton(R.string.cancel, null).show();
    }


    /**
     * Dismisses without clearing the field, so a later showDialog takes its reshow branch.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it as a snackbar.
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
    public void dismissRecycler() {
        mLoopRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Layout resource id for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plan_faro_stand;
    }
}
