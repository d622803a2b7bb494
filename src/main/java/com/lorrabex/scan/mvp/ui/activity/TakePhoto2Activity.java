/*
 * On start, finds the project for the projectUid extra and hands it to the presenter. It then sets
 * up a three-column grid backed by the presenter's adapter, loads the stitched-picture list and
 * reads the camera's status. Buttons forward to the presenter, and destructive ones go through a
 * confirmation dialog first. The presenter drives the screen back through setCameraState,
 * updateCameraSystemInfo, the enable setters and showLoading/hideLoading, and can post work to the
 * main thread through runOnUI. life() ties the presenter's Rx streams to this activity's
 * lifecycle.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.camera.library.cameramanager.HZSystemInfoModel;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerTakePhoto2Component;
import com.lorrabex.scan.di.module.TakePhoto2Module;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.presenter.TakePhoto2Presenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Shoots panoramas with the 360 camera on whose Wi-Fi the phone is: connect, shoot (the camera
 * turns to four positions, the app downloads and stitches them), then add the chosen stitched
 * pictures to the project given by the projectUid extra.
 */
public class TakePhoto2Activity extends BaseActivity<TakePhoto2Presenter> implements TakePhoto2Contract.View {

    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.tv_camera_state)
    TextView tvCameraState;
    @BindView(R.id.tv_camera_info)
    TextView tvCameraInfo;
    @BindView(R.id.btn_reset_position)
    Button btnResetPosition;
    @BindView(R.id.btn_delete_camera_photos)
    Button btnDeleteCameraPhotos;
    @BindView(R.id.rv_temp_images)
    RecyclerView rvTempImages;
    @BindView(R.id.btn_delete_selected)
    Button btnDeleteSelected;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.btn_add_to_project)
    Button btnAddToProject;

    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTakePhoto2Component
                .builder()
                .appComponent(appComponent)
                .takePhoto2Module(new TakePhoto2Module(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_photo2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives uid 0. Whatever findProjectByUid returns, including for no match,
        // goes to the presenter unchecked.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectByUid(getIntent().getLongExtra("projectUid", 0)));
        rvTempImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvTempImages.setAdapter(mPresenter.getXhwTempImageListAdapter());
        mPresenter.getXhwTempImageList();
        mPresenter.initCameraStatus();
    }

    /**
     * The switch has no default branch, so any other id routed here does nothing.
     */
    @OnClick({R.id.btn_back, R.id.btn_connect, R.id.btn_reset_position, R.id.btn_delete_camera_photos,
            R.id.btn_delete_selected, R.id.btn_take_photo, R.id.btn_add_to_project})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_connect:
                mPresenter.connectToCamera();
                break;
            case R.id.btn_reset_position:
                mPresenter.resetCameraPosition();
                break;
            case R.id.btn_delete_camera_photos:
                // The presenter's delete runs only from the confirm callback; dismissing the
                // dialog leaves the camera's photos as they are.
                AlpcerDialogs.showConfirmDialogSingleton(this, getString(R.string.capture_xhw_clear_camera),
                        getString(R.string.capture_xhw_clear_camera_ask), null, () -> mPresenter.deleteAllPhotosInCamera());
                break;
            case R.id.btn_delete_selected:
                AlpcerDialogs.showConfirmDialogSingleton(this, getString(R.string.capture_xhw_delete),
                        getString(R.string.capture_xhw_delete_ask), null, () -> mPresenter.deleteSelectedImages());
                break;
            case R.id.btn_take_photo:
                // When the camera is not ready, a message shows and takePhoto is never called,
                // whatever state the button is in.
                if (mPresenter.getIsCameraNotReady()) {
                    showMessage(getString(R.string.capture_xhw_not_ready));
                } else {
                    mPresenter.takePhoto();
                }
                break;
            case R.id.btn_add_to_project:
                mPresenter.addSelectedImageToProject();
                break;
        }
    }

    /**
     * Stitched pictures not yet added to the project stay in the list for next time; leaving asks
     * first.
     */
    @Override
    public void onBackPressed() {
        // The confirm lambda calls super.onBackPressed directly, skipping this override, so
        // confirming leaves without asking again.
        if (mPresenter.hasTempImages()) {
            AlpcerDialogs.showConfirmDialogSingleton(this, null, getString(R.string.capture_xhw_leave_ask), null,
                    () -> super.onBackPressed());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * RxLifecycle's bindToLifecycle ends a stream at the event opposite the one in which it was
     * subscribed. For example, a stream subscribed in onCreate ends at onDestroy.
     */
    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void setCameraState(String cameraState) {
        tvCameraState.setText(cameraState);
    }

    /**
     * A null info leaves the previous text in place. Otherwise battery level, free space and photo
     * count fill the string's three placeholders in that order.
     */
    @Override
    public void updateCameraSystemInfo(HZSystemInfoModel extras) {
        if (extras != null) {
            tvCameraInfo.setText(getString(R.string.capture_xhw_info, extras.mBatteryLevel, extras.mAvailableSpace, extras.mPhotoCount));
        }
    }

    @Override
    public void setTakePhotoButtonEnable(boolean enable) {
        btnTakePhoto.setEnabled(enable);
    }

    /**
     * Only the label of the connect button changes here; whether it is enabled is set by
     * setOperationEnable. Reset and clearing the camera are usable only while connected.
     */
    @Override
    public void setCameraConnectState(boolean connect) {
        btnConnect.setText(connect ? R.string.capture_xhw_connected : R.string.capture_xhw_connect);
        btnResetPosition.setEnabled(connect);
        btnDeleteCameraPhotos.setEnabled(connect);
    }

    /**
     * This covers connect, delete-selected and add-to-project. Take-photo is enabled only through
     * setTakePhotoButtonEnable, and reset and clear-camera only through setCameraConnectState.
     */
    @Override
    public void setOperationEnable(boolean enable) {
        btnConnect.setEnabled(enable);
        btnDeleteSelected.setEnabled(enable);
        btnAddToProject.setEnabled(enable);
    }

    /**
     * runOnUiThread runs the task at once when already on the main thread, and otherwise posts it
     * there.
     */
    @Override
    public void runOnUI(Runnable r) {
        runOnUiThread(r);
    }

    /**
     * The dialog and its cancel listener are created once and reused by every later call.
     */
    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            // Backing out of the dialog stops the join of the camera's Wi-Fi or the delete under way.
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            // Touches outside the dialog do not cancel it, so they do not stop the running task
            // either.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing before the first showLoading or when the dialog is already closed.
     */
    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    /**
     * Finishes directly, without the leave confirmation that the back press asks for.
     */
    @Override
    public void killMyself() {
        finish();
    }
}
