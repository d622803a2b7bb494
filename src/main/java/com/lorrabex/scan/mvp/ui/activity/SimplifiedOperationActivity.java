/*
 * Shows one project's panoramic pictures in a horizontal list and lets the user place labels on
 * the current picture in a PictureOperationView, take camera photos, import images and upload the
 * result. Dagger injects the presenter in setupActivityComponent. initData then gives the
 * presenter the project found by the "projectId" extra, this activity and the picture view, and
 * the presenter calls back through the contract methods (setAdapter, showConfirmMenu,
 * setWorkingImgName and the dialog methods). Camera download and upload progress arrive as
 * EventBus events on the main thread and are passed to the presenter. A main-thread handler
 * re-checks the camera connection every 1.5 seconds until onDestroy clears it.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerSimplifiedOperationComponent;
import com.lorrabex.scan.di.module.SimplifiedOperationModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.presenter.SimplifiedOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.FactoryOperationListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.PopupWinImgAdapter;
import com.lorrabex.scan.mvp.ui.adapter.PopupWinTextAdapter;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectActivity;
import com.lorrabex.scan.mvp2.ui.activity.ProjectSettingActivity;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.widget.PictureOperationView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.service.GetThetaService;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zachary.imageselector.utils.ImageSelector;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SimplifiedOperationActivity extends BaseActivity<SimplifiedOperationPresenter> implements SimplifiedOperationContract.View {
    private static final boolean IS_IN_SAMPLE=true;
    /**
     * These two request codes let onActivityResult tell results from the image selector apart from
     * results of SpaceResourceActivity.
     */
    public static final int REQUEST_CODE_IMPORT_PIC = 0x55;
    public static final int REQUEST_CODE_IMPORT_PIC_FROM_SPACE = 0x56;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_label_select)
    ImageView btnLabelSelect;
    @BindView(R.id.tv_working_img)
    TextView tvWorkingImg;
    @BindView(R.id.iv_add_label)
    ImageView ivAddLabel;
    @BindView(R.id.ll_label_add)
    LinearLayout llLabelAdd;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_workspace_tips)
    TextView tvWorkspaceTips;
    /**
     * Read from the launching intent in initData; it is 0 when the extra is missing, and that 0 is
     * still passed to findProjectById.
     */
    private long projectId;
    private PopupWindow popupWindow;
    private PopupWinTextAdapter noteAdapter;
    private PopupWinImgAdapter labelOptionAdapter;
    private List<PopupWindowAdapterData> noteDatas;
    /**
     * Runs the repeating connection poll; onDestroy removes its callbacks so no poll runs after
     * the activity is gone.
     */
    private Handler mMainHandler = new Handler();
    /**
     * Timed spinner owned by showProgressDialog, separate from mProgressDialog; progressHandler
     * holds its pending timeout and is set to null whenever that timeout is removed.
     */
    private ProgressDialog progressDialog;
    private Handler progressHandler;

    /**
     * Popup content inflated on the first label-select click and reused afterwards;
     * popupRecyclerView is the list inside it.
     */
    private LinearLayout frameLayout;
    @BindView(R.id.picture_operation_view)
    PictureOperationView pictureOperationView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecyclerView popupRecyclerView;
    /**
     * Data string of the chosen label option; it stays null when the presenter has no options, and
     * adding a label then only shows a prompt.
     */
    private String mLabelOptionSelected = null;
    private BroadcastReceiver mReceiver;
    /**
     * Loading dialog created lazily by showLoading and reused on later calls.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module wraps this activity so the presenter receives it as its contract View.
        DaggerSimplifiedOperationComponent
                .builder()
                .appComponent(appComponent)
                .simplifiedOperationModule(new SimplifiedOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_simplifiedoperation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: the presenter needs the project, activity and picture view before
        // initAdapter, and initView reads getWorkingProject for the title.
        projectId = getIntent().getLongExtra("projectId", 0);
        FactoryProjectDb projectDb = new FactoryProjectDb();
        mPresenter.setWorkingProject(projectDb.findProjectById(getProjectId()));
        mPresenter.setActivity(this);
        mPresenter.setPictureOperationView(pictureOperationView);
        mPresenter.initAdapter();

        initView();
        mPresenter.getOperationImgList();

        initThetaConnectState();
    }

    private void initView() {
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());
        mPresenter.initLabelOptionsData();
        // Defaults to the first option; imgDrawableId holds a drawable resource id as a string and
        // is parsed to an int, so a non-numeric value throws NumberFormatException.
        if (mPresenter.getLabelOptionDatas().size() > 0) {
            mLabelOptionSelected = mPresenter.getLabelOptionDatas().get(0).data;
            btnLabelSelect.setImageResource(Integer.parseInt(mPresenter.getLabelOptionDatas().get(0).imgDrawableId));
        }
        pictureOperationView.initLabelImagesMap(mPresenter.getLabelImagesMap());
        // The presenter is both the label-changed and the label-clicked listener of the picture
        // view.
        pictureOperationView.setLabelChangedListener(mPresenter);
        pictureOperationView.setLabelClickedListener(mPresenter);
    }

    /**
     * Sets the status text and btnTheta's selected state from the shared connection flag; the
     * camera button later uses that selected state to decide between taking a photo and opening
     * CameraConnectActivity.
     */
    private void initThetaConnectState() {
        boolean isConnected = DeviceStateManager.getInstance().isThetaConnected();
        if (isConnected) {
            tvThetaState.setText("相机已连接点击拍照");
            btnTheta.setSelected(true);
        } else {
            tvThetaState.setText("点击连接相机模式");
            btnTheta.setSelected(false);
        }
        // poll the camera connection state again shortly
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initThetaConnectState();
            }
        }, 1500);
    }

    @Override
    public void showLoading() {
        // Cancelling with the back key asks the presenter to stop its running task; touching
        // outside does not cancel.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mPresenter.terminateRunningTask();
                }
            });
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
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
    public void setAdapter(FactoryOperationListAdapter adapter) {
        // The horizontal layout manager is set again each time the presenter supplies an adapter.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public long getProjectId() {
        return projectId;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * One ButterKnife click handler for every button, dispatched on the view id.
     */
    @OnClick({R.id.ll_import_pic, R.id.tv_tutorials, R.id.btn_ok, R.id.btn_cancel, R.id.btn_label_select, R.id.btn_theta, R.id.iv_add_label, R.id.tv_finish, R.id.btn_project_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Hides the confirm buttons and drops the pending operation on the picture view.
            case R.id.btn_cancel:
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
            case R.id.btn_label_select:
                if (frameLayout == null) {
                    frameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);

                    popupRecyclerView = frameLayout.findViewById((R.id.recyclerView));
                    UiUtils.configRecycleView(popupRecyclerView, new LinearLayoutManager(this));
                }
                // Built once; a tap dismisses the popup, stores that option's data and shows its
                // icon on the select button.
                if (labelOptionAdapter == null) {
                    labelOptionAdapter = new PopupWinImgAdapter(this, mPresenter.getLabelOptionDatas(), position -> {
                        popupWindow.dismiss();
                        mLabelOptionSelected = mPresenter.getLabelOptionDatas().get(position).data;
                        btnLabelSelect.setImageResource(Integer.parseInt(mPresenter.getLabelOptionDatas().get(position).imgDrawableId));
                    });
                }
                popupRecyclerView.setAdapter(labelOptionAdapter);
                // A fresh focusable PopupWindow is made on each click, as wide as the select
                // button, so it takes touches and the back key.
                popupWindow = new PopupWindow(frameLayout,
                        btnLabelSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));

                int[] location = new int[2];
                btnLabelSelect.getLocationOnScreen(location);

                // show the popup directly above the button
                frameLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED gives the content's natural height, and subtracting
                // it from the button's top y puts the popup's bottom edge at the button's top; a
                // button at y=1800 with a 400 px list shows the popup at y=1400.
                popupWindow.showAtLocation(btnLabelSelect, Gravity.TOP | Gravity.START, location[0], location[1] - frameLayout.getMeasuredHeight());

                break;
            case R.id.btn_ok:
                if (pictureOperationView.getIsJustForGetPosition()) {
                    // The label position is read as percentage strings before operationConfirm is
                    // called.
                    String[] labelPos = pictureOperationView.getSelectedLabelPosInPicAsPct();
                    if (pictureOperationView.operationConfirm()) {
                        showConfirmMenu(false);

                        KLog.e("devuser test get pos in pic as pct:" + labelPos[0] + "," + labelPos[1]);

                        // The position is kept only if the second value is at least 50 and the
                        // first lies strictly between 0 and 100; ("35.0","62.5") is saved while
                        // ("35.0","40.0") or ("100.0","70.0") shows the failure dialog.
                        if ((Float.valueOf(labelPos[1]) < 50f) || (Float.valueOf(labelPos[0]) <= 0f) || (Float.valueOf(labelPos[0]) >= 100f)) {
                            new MaterialDialog.Builder(this).content(getString(R.string.acquire_fail)).show();
                        } else {
                            // After saving, the image list is reloaded so the list shows the new
                            // mark.
                            mPresenter.saveMarkMessage(labelPos[0], labelPos[1]);
                            showMessage(getString(R.string.acquire_success));
                            mPresenter.getOperationImgList();
                        }
                    }
                } else {
                    // The confirm buttons are hidden only when the view accepts the operation.
                    if (pictureOperationView.operationConfirm()) {
                        showConfirmMenu(false);
                    }
                }
                break;
            case R.id.btn_theta:
                if (btnTheta.isSelected())
                    takeThetaPhoto();
                else
                    startActivity(new Intent(this, CameraConnectActivity.class));
                break;
            case R.id.iv_add_label:
                // A label needs a chosen option, and the confirm buttons appear only when the
                // presenter's addLabel returns true.
                if (mLabelOptionSelected == null) {
                    showMessage(getString(R.string.please_choose_label));
                    return;
                }
                if (mPresenter.addLabel(mLabelOptionSelected)) {
                    showConfirmMenu(true);
                }
                break;
            case R.id.btn_project_setting:
                // Settings cannot open while the view is in select-point mode; the project's uid
                // is passed as "modelUid".
                if (pictureOperationView.getIsSelectPointMode())
                    showMessage(getString(R.string.please_exit_mark_mode));
                else
                    launchActivity(new Intent(this, ProjectSettingActivity.class).putExtra("modelUid", mPresenter.getWorkingProject().getUid()));
                break;
            case R.id.tv_finish:
                // Finishing requires at least one image, all images uploaded and a network check
                // that passes; only then is the loading dialog shown and uploadMarkList(true)
                // started, and a failed network check ends this branch with no further action
                // here.
                if (mPresenter.isImgListEmpty()) {
                    showMessage("请先添加全景图");
                    return;
                }
                if (!mPresenter.getIsImageAllUploaded()) {
                    showMessage(getString(R.string.imgs_have_not_all_uploaded));
                } else if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.uploadMarkList(true);
                }
                break;
            case R.id.ll_import_pic:
                // Importing is refused in select-point mode and while GetThetaService reports that
                // a photo transfer is running.
                if (pictureOperationView.getIsSelectPointMode())
                    showMessage(getString(R.string.please_exit_mark_mode));
                else {
                    if (GetThetaService.getIsGetting())
                        showMessage(getString(R.string.wait_for_photo_transfer_finished));
                    else
                        importPictures();
                }
                break;
            case R.id.tv_tutorials:
                launchActivity(new Intent(this, AgreementActivity.class).putExtra("url", "https://docs.example/doc/tutorials"));
                break;
        }
    }

    /**
     * Applies the same select-point and transfer checks as importing before building the camera
     * login and opening TakePhotoActivity.
     */
    private void takeThetaPhoto() {
        if (pictureOperationView.getIsSelectPointMode())
            showMessage(getString(R.string.please_exit_mark_mode));
        else {
            if (GetThetaService.getIsGetting())
                showMessage(getString(R.string.wait_for_photo_transfer_finished));
            else {
                String thetaIp = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/";
                String password = DeviceUtils.getInstance().getThetaDevice().num;
                String userName = "THETA" + DeviceUtils.getInstance().getThetaDevice().username;

                Intent i = new Intent(this, TakePhotoActivity.class);
                // An empty standing position UUID and zero location and floor plan ids are sent
                // together with the project name and id.
                i.putExtra("standingPositionUUID", "");
                i.putExtra("locationId", 0l);
                i.putExtra("floorPlanPictureId", 0l);
                i.putExtra("projectName", mPresenter.getWorkingProject().getProjectName());
                i.putExtra("projectId", projectId);
                i.putExtra("thetaIp", thetaIp);
                i.putExtra("userName", userName);
                i.putExtra("password", password);
                startActivity(i);
            }
        }

    }

    private void importPictures() {
        // Bottom sheet with two items whose order matches the positions below; results come back
        // in onActivityResult, and cancelling the sheet does nothing.
        AlpcerDialogs.showItemBottomSheet(SimplifiedOperationActivity.this, "仅支持导入全景图片", null, new AlpcerDialogs.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    // Multi-select from the device with the camera available and originals always
                    // kept.
                    case 0//导入本机
                            :
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(false)
                                .canPreview(true)
                                .setMaxSelectCount(0x400)
                                .canChangeOriginalDrawing(false)
                                .setOriginalDrawing(true)
                                .start(SimplifiedOperationActivity.this, REQUEST_CODE_IMPORT_PIC);
                        break;
                    case 1://导入样板
                        // Opens SpaceResourceActivity for images picked from the space resources.
                        startActivityForResult(new Intent(SimplifiedOperationActivity.this, SpaceResourceActivity.class), REQUEST_CODE_IMPORT_PIC_FROM_SPACE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        }, "导入本机全景图", "导入样板全景图");
    }

    /**
     * Returns dividend as a percent of divisor with one decimal; (1, 4) gives 25.0 and "25.0",
     * while (1, 200) gives 0.5 and ".5" because the pattern has no required integer digit.
     */
    private String formatDivide(float dividend, float divisor) {
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        float value = (dividend * 100f) / (divisor);
        return decimalFormat.format(value);
    }


    @Override
    public void showConfirmMenu(boolean show) {
        if (show) {
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideWorkspaceTips() {
        tvWorkspaceTips.setVisibility(View.GONE);
    }


    @Override
    public void showActivateSuccessDialog() {
        // Activation success simply closes this screen.
        finish();
    }

    @Override
    public void updateFinishButtonState() {
        // The finish button looks active only while the image list has entries.
        tvFinish.setSelected(!mPresenter.isImgListEmpty());

    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // RxLifecycle binding ties the presenter's streams to this activity's lifecycle.
        return this.<T>bindToLifecycle();
    }

    @Override
    public void mark(String labelName) {
        // Starts placing the named label on the picture view and shows the confirm buttons for it.
        pictureOperationView.addLabelStart(labelName, true);
        showConfirmMenu(true);
    }

    @Override
    public void setWorkingImgName(String name) {
        tvWorkingImg.setText(name);
        // The add-label icon looks active only when there is a working image.
        ivAddLabel.setSelected(!mPresenter.isWorkingImgEmpty());
    }

    @Override
    public void showProgressDialog(String stringId, int seconds, DialogInterface.OnCancelListener cancelListener) {
        // The spinner is created once, but the cancel listener is replaced on each call; it runs
        // the caller's listener, which must not be null, and then drops any pending timeout.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            //设置触摸dialog外不会消失，点击取消可以返回。
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(stringId);
        progressDialog.setOnCancelListener(dialog -> {
            cancelListener.onCancel(dialog);
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
        });
        progressDialog.show();
        // Any earlier timeout is removed first, so only the latest call can time out.
        if (progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        progressHandler = new Handler();
        // After seconds*1000 ms (10 gives 10000 ms) a still-showing dialog is cancelled, which
        // also fires the cancel listener, and a device-not-found message is shown.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断当前是否正在显示
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        showMessage(getString(R.string.bt_device_not_found));
                    }
                }


            }
        }, seconds * 1000);
    }

    @Override
    public void hideProgressDialog() {
        // The timeout is removed before dismissing so it cannot fire and show the not-found
        // message after the dialog is hidden.
        if (progressDialog!=null) {
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
            //判断当前是否正在显示
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Camera download events: thumbnail and start events add a row, progress refreshes the list,
     * and a finished download reloads the list, posts StandEvent.START and selects the newest
     * image.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        switch (event.type) {
            case LoadThetaEvent.GET_THUMB:
            case LoadThetaEvent.START_DOWN:
                mPresenter.addThumb(event.mImageRow);
                break;
            case LoadThetaEvent.PROGRESS:
                mPresenter.notifyDatas();
                break;
            case LoadThetaEvent.GET_THETA:
                mPresenter.getOperationImgList();
                EventBus.getDefault().post(new StandEvent(StandEvent.START));
                mPresenter.setWorkImgToNewestImg();
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadThetaEvent event) {
        switch (event.type) {
            case UploadThetaEvent.UPLOAD_START:
                mPresenter.setImageStatusUploadStart(event.mImageRow);
                break;
            case UploadThetaEvent.UPLOAD_DONE:
                mPresenter.setImageStatusUploadDone(event.mImageRow);
                updateFinishButtonState();
                break;
            case UploadThetaEvent.UPLOAD_UPDATE_PROGRESS:
                mPresenter.setImageStatusUploadProgressUpdated(event.mImageRow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image selector returns local paths under "select_result", and SpaceResourceActivity
        // returns "urls" that the presenter downloads before importing; cancelled or empty results
        // are ignored.
        if (requestCode == REQUEST_CODE_IMPORT_PIC && resultCode == RESULT_OK && data != null) {
            List<String> photoList = data.getStringArrayListExtra("select_result");
            if (photoList != null && photoList.size() > 0) {
                mPresenter.processImportedImages(photoList);
            }
        } else if (requestCode == REQUEST_CODE_IMPORT_PIC_FROM_SPACE && resultCode == RESULT_OK && data != null) {
            List<String> urls = data.getStringArrayListExtra("urls");
            if (urls != null && urls.size() > 0) {
                mPresenter.processDownloadAndImportImages(urls);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the connection poll, unregisters a receiver only if one was registered, and
        // releases the picture view before the base class tears down.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (pictureOperationView != null)
            pictureOperationView.recycle();
        super.onDestroy();
    }


}
