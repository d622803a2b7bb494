/*
 * Opens a sky-roaming project chosen by the projectId extra, hands it to the presenter and shows
 * the presenter's adapter in a list. Pictures arrive either from the gallery picker, whose paths
 * go to processImportedImages, or from PictureSelectorActivity, after whose result the list is
 * reloaded. Upload progress arrives as UploadThetaEvent on the main thread and is passed to the
 * presenter per picture row. The upload button goes ahead only when the presenter reports all
 * pictures uploaded and the network check passes.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerFactorySkyOperationComponent;
import com.lorrabex.scan.di.module.FactorySkyOperationModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.lorrabex.scan.mvp.presenter.FactorySkyOperationPresenter;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zachary.imageselector.utils.ImageSelector;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Operation screen of a sky-roaming project: lists its aerial pictures with their upload state,
 * imports pictures that carry a GPS position, and once all are uploaded registers them as meta
 * scenes and activates the solver.
 */
public class FactorySkyOperationActivity extends BaseActivity<FactorySkyOperationPresenter> implements FactorySkyOperationContract.View {

    /**
     * Distinct request codes let onActivityResult tell the gallery picker's result from the
     * selector's.
     */
    public static final int REQUEST_CODE_IMPORT_PIC = 0x57;
    public static final int REQUEST_CODE_SELECT_PIC = 0x58;

    /**
     * 0 when the extra is missing; it is also passed on to PictureSelectorActivity.
     */
    private long projectId;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;

    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFactorySkyOperationComponent
                .builder()
                .appComponent(appComponent)
                .factorySkyOperationModule(new FactorySkyOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_factory_sky_operation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        projectId = getIntent().getLongExtra("projectId", 0);
        // The working project must be set before the list is loaded, which reads it.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(projectId));
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter comes from the presenter, and the status updates in onReceive also go
        // through the presenter.
        mRecyclerView.setAdapter(mPresenter.getAdapter());
        mPresenter.getImageList();
    }

    @OnClick({R.id.btn_import_pictures, R.id.btn_upload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_import_pictures:
                importPictures();
                break;
            case R.id.btn_upload:
                // Checked before the network, so the not-uploaded message shows even offline;
                // nothing is sent unless both checks pass.
                if (!mPresenter.getIsPicturesAllUploaded()) {
                    showMessage(getString(R.string.imgs_have_not_all_uploaded));
                    return;
                }
                if (Util.checkNetwork(this)) {
                    mPresenter.registerMetaSceneAndActivateSolver();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pictures come from the gallery picker, or from the picture selector that checks a run of
     * shots taken one after another.
     */
    private void importPictures() {
        // The two trailing strings are the sheet's items in order, so position 0 is the gallery
        // entry and position 1 is the time-based entry.
        AlpcerDialogs.showItemBottomSheet(this, getString(R.string.sky_import_title), null,
                new AlpcerDialogs.ItemClickCallback() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Multi-select of up to 1024 pictures, without the camera, with
                                // original-size images forced on and the user unable to change
                                // that.
                                ImageSelector.builder()
                                        .useCamera(false)
                                        .setSingle(false)
                                        .canPreview(true)
                                        .setMaxSelectCount(1024)
                                        .canChangeOriginalDrawing(false)
                                        .setOriginalDrawing(true)
                                        .start(FactorySkyOperationActivity.this, REQUEST_CODE_IMPORT_PIC);
                                break;
                            case 1:
                                Intent intent = new Intent(FactorySkyOperationActivity.this, PictureSelectorActivity.class);
                                // The selector gets the project and the normal type, and answers
                                // with its own result code rather than RESULT_OK.
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("type", PictureSelectorActivity.TYPE_NORMAL);
                                startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, getString(R.string.sky_import_from_gallery), getString(R.string.sky_import_by_time));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK import with a non-empty path list reaches the presenter; a cancelled or
        // empty pick is ignored. The return stops the selector branch from being tested.
        if (requestCode == REQUEST_CODE_IMPORT_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (paths != null && paths.size() > 0)
                    mPresenter.processImportedImages(paths);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_PIC && resultCode == PictureSelectorActivity.RESULT_PICTURE_SELECTOR) {
            // the selector saved its pictures to the project itself
            mPresenter.getImageList();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadThetaEvent event) {
        // Each event carries the picture row it concerns; types other than the three below are
        // ignored.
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
    public void showLoading() {
        // The dialog is built once and reused, so later calls only show it again with the same
        // cancel listener.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            // Back cancels the dialog and tells the presenter to stop its running task. A tap
            // outside does not, because canceledOnTouchOutside is false.
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The isShowing check skips dismiss when the dialog is not on screen; the instance is kept
        // for the next showLoading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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
        return this.bindToLifecycle();
    }
}
