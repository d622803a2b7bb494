/*
 * Drives a composition project from one screen. initData loads the project from the database,
 * hands it to the presenter, and has the presenter build the two lists and fill them. Camera
 * shots, picked images, Theta download events and upload events all go to the presenter, which
 * updates the material slots and the composites. A main-thread poll refreshes the Theta status
 * every 1.5 s until the screen is destroyed. Upload to payment is allowed only once every image is
 * uploaded and the network is available.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerCompositionOperationComponent;
import com.lorrabex.scan.di.module.CompositionOperationModule;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.mvp.presenter.CompositionOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.CompositionListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.CompositionMaterialListAdapter;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.service.GetThetaService;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zachary.imageselector.utils.ImageSelector;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Operation screen of a panorama-composition project: six material slots, each shot with the
 * Theta or imported, are merged into one composite picture; the composites are uploaded, paid for
 * and the solver is activated.
 */
public class CompositionOperationActivity extends BaseActivity<CompositionOperationPresenter> implements CompositionOperationContract.View {

    /**
     * Request code matched in onActivityResult so that results from other screens are ignored.
     */
    public static final int REQUEST_CODE_IMPORT_MATERIAL = 0x59;

    private long projectId;
    /**
     * The material slot (location id 1 to 6) the picker was opened for.
     */
    private long mImportMaterialId;

    /**
     * Created when the activity is constructed on the main thread, so the posted status checks run
     * there too.
     */
    private final Handler mMainHandler = new Handler();

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_material)
    RecyclerView mMaterialRecyclerView;

    private ProgressDialog mLoadingDialog;
    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCompositionOperationComponent
                .builder()
                .appComponent(appComponent)
                .compositionOperationModule(new CompositionOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_composition_operation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        projectId = getIntent().getLongExtra("projectId", 0);
        // The adapters are built over the working project, so it is set first.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(projectId));
        mPresenter.setActivity(this);
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());
        // Must follow setWorkingProject and setActivity, since the adapters are built from the
        // working project.
        mPresenter.initAdapter();
        mPresenter.getOperationImgList();
        mPresenter.getMaterialImgList();
        initThetaConnectState();
    }

    private void initThetaConnectState() {
        if (DeviceStateManager.getInstance().isThetaConnected()) {
            tvThetaState.setText(getString(R.string.connected));
            btnTheta.setImageResource(R.drawable.theta_connected_img);
        } else {
            tvThetaState.setText(getString(R.string.not_connected));
            btnTheta.setImageResource(R.drawable.theta_not_connected_img);
        }
        // Re-posts itself every 1500 ms, so the label follows connects and disconnects; only
        // onDestroy stops the loop.
        mMainHandler.postDelayed(this::initThetaConnectState, 1500);
    }

    @Override
    public void setAdapter(CompositionListAdapter compositionListAdapter, CompositionMaterialListAdapter materialListAdapter) {
        // The composition adapter gets the activity; the material adapter does not.
        compositionListAdapter.setActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(compositionListAdapter);
        // Three columns, so the six material slots show as two rows.
        mMaterialRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMaterialRecyclerView.setAdapter(materialListAdapter);
    }

    @OnClick({R.id.btn_theta, R.id.btn_merge, R.id.btn_upload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_theta:
                // Null, since no callback is needed after connecting from this button.
                mPresenter.connectToTheta(null);
                break;
            case R.id.btn_merge:
                mPresenter.merge();
                break;
            case R.id.btn_upload:
                // Payment is allowed only after every image is uploaded; otherwise a message is
                // shown and nothing is sent.
                if (!mPresenter.getIsImageAllUploaded()) {
                    showMessage(getString(R.string.imgs_have_not_all_uploaded));
                    return;
                }
                // Util.checkNetwork gates the payment call, so with no network nothing is started
                // here.
                if (Util.checkNetwork(this)) {
                    mPresenter.payForNewStations();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void takeMaterial(long materialId) {
        // If the Theta is not connected, this starts a connection and returns; the user must tap
        // again to shoot.
        if (!DeviceStateManager.getInstance().isThetaConnected()) {
            mPresenter.connectToTheta(null);
            return;
        }
        // A shot is refused while GetThetaService is still transferring, so two transfers do not
        // overlap.
        if (GetThetaService.getIsGetting()) {
            showMessage(getString(R.string.wait_for_photo_transfer_finished));
            return;
        }
        String thetaIp = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/";
        String password = DeviceUtils.getInstance().getThetaDevice().num;
        String username = "THETA" + DeviceUtils.getInstance().getThetaDevice().username;

        Intent intent = new Intent(this, TakePhotoActivity.class);
        // The material slot goes as the location id, which the shot picture keeps.
        intent.putExtra("standingPositionUUID", "");
        intent.putExtra("locationId", materialId);
        intent.putExtra("floorPlanPictureId", (long) 0);
        intent.putExtra("projectName", mPresenter.getWorkingProject().getProjectName());
        intent.putExtra("projectId", projectId);
        intent.putExtra("thetaIp", thetaIp);
        intent.putExtra("userName", username);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void importMaterial(long materialId) {
        // The same transfer guard as takeMaterial, so an import cannot start during a Theta
        // download.
        if (GetThetaService.getIsGetting()) {
            showMessage(getString(R.string.wait_for_photo_transfer_finished));
            return;
        }
        mImportMaterialId = materialId;
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(true)
                .canPreview(true)
                .canChangeOriginalDrawing(false)
                .setOriginalDrawing(true)
                .start(this, REQUEST_CODE_IMPORT_MATERIAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's picker request with RESULT_OK and data; a cancelled picker
        // changes nothing.
        if (requestCode == REQUEST_CODE_IMPORT_MATERIAL && resultCode == Activity.RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // The picker is single-select, but the whole list is passed on together with the
            // stored slot id.
            if (paths != null && paths.size() > 0)
                mPresenter.processImportedImages(paths, mImportMaterialId);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        // 2 reports transfer progress of a material, 1 and 4 its thumbnail, 3 the finished picture
        // that takes over its slot.
        if (event.type == LoadThetaEvent.PROGRESS) {
            mPresenter.notifyDatas(event.mImageRow);
        } else if (event.type == LoadThetaEvent.GET_THUMB || event.type == LoadThetaEvent.START_DOWN) {
            mPresenter.addThumb(event.mImageRow);
        } else if (event.type == LoadThetaEvent.GET_THETA) {
            mPresenter.updateNewImgInfo(event.mImageRow);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadThetaEvent event) {
        // Other upload event types are ignored.
        switch (event.type) {
            case UploadThetaEvent.UPLOAD_START:
                mPresenter.setImageStatusUploadStart(event.mImageRow);
                break;
            case UploadThetaEvent.UPLOAD_UPDATE_PROGRESS:
                mPresenter.setImageStatusUploadProgressUpdated(event.mImageRow);
                break;
            case UploadThetaEvent.UPLOAD_DONE:
                mPresenter.setImageStatusUploadDone(event.mImageRow);
                break;
        }
    }

    @Override
    public void showProgressDialog(String message, int max, DialogInterface.OnCancelListener cancelListener) {
        // Created once and reused; each call resets the message, max and cancel listener, so the
        // listener from an earlier call does not remain.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setMax(max);
        mProgressDialog.setOnCancelListener(cancelListener);
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Style 0 is the spinner; the dialog is created on first use and reused afterwards.
            mLoadingDialog = MyAlertDialog.progressDialog(this, 0, null);
            // Backing out of the loading dialog makes the presenter terminate its running task.
            mLoadingDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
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

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter bind its streams to this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending status check; without this the loop would keep re-posting and
        // touching the views after destroy.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
