/*
 * Runs the work screen for one stored project: initData reads the project id from the launching
 * intent, loads that project and hands it, this activity and the picture view to the presenter,
 * which fills a horizontal image list. One click handler applies state checks before it starts
 * photo capture, image import, label placement, mark confirmation or upload through the presenter.
 * Camera state is polled every 1.5 seconds. For master-type projects, a Bluetooth discovery
 * receiver marks a matching device online and re-arms an offline check after 30 minutes.
 * Photo-transfer and upload events go to the presenter, and onDestroy stops the handlers, the
 * receiver and the picture view.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerFactoryOperationComponent;
import com.lorrabex.scan.di.module.FactoryOperationModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.presenter.FactoryOperationPresenter;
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

/**
 * View side of the FactoryOperation contract; mPresenter is injected by the Dagger component in
 * setupActivityComponent, so the presenter is used only after that injection has run.
 */
public class FactoryOperationActivity extends BaseActivity<FactoryOperationPresenter> implements FactoryOperationContract.View {
    /**
     * Recheck interval in seconds: 30 * 60 = 1800; the receiver multiplies it by 1000, giving
     * 1,800,000 ms, or 30 minutes.
     */
    private static final int BLUETOOTH_RECHECK_TIME = 30 * 60;

    /**
     * Request codes that onActivityResult uses to tell the local image selector result (0x55) from
     * the sample-space result (0x56).
     */
    public static final int REQUEST_CODE_IMPORT_PIC = 0x55;
    public static final int REQUEST_CODE_IMPORT_PIC_FROM_SPACE = 0x56;

    public static final int RESULT_FRESH = 5000;

    /**
     * Read from the "projectId" intent extra, defaulting to 0, in initData; used to load the
     * project and passed on to the photo screen.
     */
    private long projectId;

    /**
     * Both handlers are created while the activity is constructed, so they post to that thread's
     * looper; this one carries the repeating camera-state poll.
     */
    private Handler mMainHandler = new Handler();
    /**
     * Carries only the 30-minute Bluetooth recheck, kept apart so onDestroy can clear it on its
     * own.
     */
    private Handler mBluetoothHandler = new Handler();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;
    @BindView(R.id.tv_workspace_tips)
    TextView tvWorkspaceTips;
    @BindView(R.id.tv_bluetooth_state)
    TextView tvBluetoothState;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.btn_bluetooth)
    ImageView btnBluetooth;
    @BindView(R.id.ll_bluetooth_state)
    LinearLayout llBluetoothState;
    @BindView(R.id.ll_label_add)
    LinearLayout llLabelAdd;
    @BindView(R.id.btn_label_select)
    ImageView btnLabelSelect;
    @BindView(R.id.btn_link_map)
    Button btnLinkMap;
    @BindView(R.id.btn_link_mark)
    ImageView btnLinkMark;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;

    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_upload)
    ImageView btnUpload;

    @BindView(R.id.tv_head_img)
    TextView tvHeadImg;
    @BindView(R.id.tv_working_img)
    TextView tvWorkingImg;

    @BindView(R.id.picture_operation_view)
    PictureOperationView pictureOperationView;

    /**
     * Refreshed from the presenter each time the link-map popup opens; the popup's click lambda
     * reads this field at click time to get the text shown on the button.
     */
    private List<PopupWindowAdapterData> noteDatas;

    private PopupWinTextAdapter noteAdapter;                        //note list popup window data adapter
    private PopupWinImgAdapter labelOptionAdapter;                  //default label popup window data adapter(drawable)

    /**
     * -1 means no note has been chosen yet, and the link-mark button refuses to act while it is
     * negative; a note's popup position is converted with getPositionInImageList before it is
     * stored.
     */
    private int mLinkPosition = -1;                                 //position is according to image list's
    /**
     * Inflated once on first use and then shared by both popups; only the adapter on
     * popupRecyclerView is swapped between them.
     */
    private LinearLayout frameLayout;                               //popup window's content in custom view
    private RecyclerView popupRecyclerView;                         //popup window's recyclerview in custom view
    /**
     * Replaced with a new window on every open, so the adapters' click lambdas dismiss whichever
     * popup was opened last.
     */
    private PopupWindow popupWindow;                                //popup window
    private BroadcastReceiver mReceiver;
    /**
     * Stays null until a label option exists; initView preselects the first option, and the
     * label-add button refuses to act while this is null.
     */
    private String mLabelOptionSelected = null;

    /**
     * Used only by showProgressDialog/hideProgressDialog; progressHandler is non-null only while a
     * timeout is pending.
     */
    private ProgressDialog progressDialog;
    private Handler progressHandler;

    private final static boolean IS_IN_SAMPLE = true;

    /**
     * Passes the working project's uid as "modelUid" and starts through launchActivity, which
     * rejects a null intent.
     */
    private void goToProjectSettingActivity() {
        Intent intent = new Intent(this, ProjectSettingActivity.class);
        intent.putExtra("modelUid", mPresenter.getWorkingProject().getUid());
        launchActivity(intent);
    }

    /**
     * Starts the camera connection screen directly, with no extras.
     */
    private void goToCameraConnectActivity() {
        Intent intent = new Intent(this, CameraConnectActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on every setAdapter call, so each new adapter gets a fresh horizontal
     * LinearLayoutManager.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Needs the presenter's working project to be set first, which initData does before calling
     * this.
     */
    private void initView() {
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());

        setHeadImgName(mPresenter.getWorkingProject().getHeadImgName());

        // Project type is stored as an int and compared with the enum ordinal; every project other
        // than master loses the Bluetooth state, both link controls and the head-image name.
        if(mPresenter.getWorkingProject().getProjectType() != ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            llBluetoothState.setVisibility(View.GONE);
            btnLinkMap.setVisibility(View.GONE);
            btnLinkMark.setVisibility(View.GONE);

            tvHeadImg.setVisibility(View.GONE);
        }

        mPresenter.initLabelOptionsData();

        // With no label options, nothing is preselected and the label-add button keeps showing the
        // choose-label message.
        if(mPresenter.getLabelOptionDatas().size() > 0) {
            mLabelOptionSelected = mPresenter.getLabelOptionDatas().get(0).data;
            // The option's drawable id is held as a string and parsed to a resource int; a
            // non-numeric value would throw NumberFormatException here.
            btnLabelSelect.setImageResource(Integer.parseInt(mPresenter.getLabelOptionDatas().get(0).imgDrawableId));
        }

        pictureOperationView.initLabelImagesMap(mPresenter.getLabelImagesMap());

        // The presenter receives the view's label change and click callbacks, so label edits in
        // the view reach it directly.
        pictureOperationView.setLabelChangedListener(mPresenter);
        pictureOperationView.setLabelClickedListener(mPresenter);
    }

    /**
     * Reads the shared DeviceStateManager flag; the take-photo button is enabled only while the
     * camera is connected.
     */
    private void initThetaConnectState() {
        if(DeviceStateManager.getInstance().isThetaConnected()) {
            tvThetaState.setText(getString(R.string.connected));
            btnTheta.setImageResource(R.drawable.theta_connected_img);
            btnTakePhoto.setEnabled(true);
        }
        else {
            tvThetaState.setText(getString(R.string.not_connected));
            btnTheta.setImageResource(R.drawable.theta_not_connected_img);
            btnTakePhoto.setEnabled(false);
        }

        // Each run posts exactly one follow-up, so a single chain repeats every 1500 ms until
        // onDestroy clears mMainHandler.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initThetaConnectState();
            }
        }, 1500);
    }

    /**
     * Mirrors the presenter's online flag into the label and icon; it is called after every change
     * to that flag.
     */
    private void setBluetoothState() {
        if(mPresenter.getIsBluetoothDeviceOnline()) {
            tvBluetoothState.setText(getString(R.string.connected));
            btnBluetooth.setImageResource(R.drawable.bluetooth_connected_img);
        }
        else {
            tvBluetoothState.setText(getString(R.string.not_connected));
            btnBluetooth.setImageResource(R.drawable.bluetooth_not_connected_img);
        }
    }

    /**
     * Only ACTION_FOUND is registered. A device whose address passes the presenter's check stops
     * the search and is shown as online.
     */
    private void initBroadcastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    KLog.e("robin test find bluetooth mac:" + device.getAddress() + ", len:" + device.getAddress().length());
                    // Devices that fail the check are ignored and the search keeps running.
                    if(mPresenter.checkBluetoothDeviceLegality(device.getAddress())) {
                        mPresenter.cancelBluetoothSearch();

                        mPresenter.setIsBluetoothDeviceOnline(true);
                        setBluetoothState();

                        //set next recheck
                        mBluetoothHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.setIsBluetoothDeviceOnline(false);
                                setBluetoothState();

                                mPresenter.startBluetoothSearch();
                            }
                        }, 1000 * BLUETOOTH_RECHECK_TIME);
                    }
                }
            }
        };

        // Registered only for master projects (see initData); onDestroy unregisters it only when
        // it is non-null.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Created on first use and reused; backing out cancels it and stops the presenter's running
     * task, while touches outside do not cancel it.
     */
    private ProgressDialog mProgressDialog;
    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when loading was never shown; it only dismisses a dialog that is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before anything is shown.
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
    public void setAdapter(FactoryOperationListAdapter adapter) {
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public long getProjectId() {
        return projectId;
    }

    @OnClick({R.id.btn_bluetooth, R.id.btn_theta, R.id.tv_tutorials, R.id.btn_take_photo
            , R.id.btn_ok, R.id.btn_cancel, R.id.btn_label_select, R.id.btn_link_map, R.id.btn_link_mark
            , R.id.btn_upload, R.id.btn_import_pictures, R.id.btn_label_add, R.id.btn_project_setting})
    public void OnClick(View view) {
        // Several cases return early after showing a message, so the later action runs only when
        // every check before it passes.
        switch (view.getId()) {
            case R.id.btn_project_setting:
                // Leaving for project settings is blocked while the picture view is in
                // point-selection mode.
                if(pictureOperationView.getIsSelectPointMode())
                    showMessage(getString(R.string.please_exit_mark_mode));
                else
                    goToProjectSettingActivity();
                break;
            case R.id.btn_theta:
                goToCameraConnectActivity();
                break;
            case R.id.btn_bluetooth:
                mPresenter.startBluetoothSearch();
                break;
            case R.id.btn_take_photo:
                if(pictureOperationView.getIsSelectPointMode()) {
                    showMessage(getString(R.string.please_exit_mark_mode));
                    return;
                }

                // The Bluetooth check applies only when the presenter has it enabled; otherwise a
                // missing device does not block the photo.
                if(mPresenter.getIsOpenBluetoothCheck()) {
                    if(!mPresenter.getIsBluetoothDeviceOnline()) {
                        showMessage(getString(R.string.bluetooth_not_connected));
                        return;
                    }
                }

                // The static transfer flag blocks a new photo while an earlier photo is still
                // being fetched.
                if(GetThetaService.getIsGetting()) {
                    showMessage(getString(R.string.wait_for_photo_transfer_finished));
                    return;
                }

                takeThetaPhoto();
                break;
            case R.id.btn_link_map: {
                // The shared popup content is inflated only once, by whichever popup opens first.
                if(frameLayout == null) {
                    frameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);
                    popupRecyclerView = frameLayout.findViewById(R.id.recyclerView);
                    UiUtils.configRecycleView(popupRecyclerView,new LinearLayoutManager(this));
                }
                if (noteAdapter == null) {
                    noteDatas = mPresenter.getNoteDataList();
                    // On click: close the popup, convert the note's position to an image-list
                    // position, and show the note's text on the button.
                    noteAdapter = new PopupWinTextAdapter(noteDatas, position -> {
                        KLog.e("点击：" + position);
                        popupWindow.dismiss();

                        mLinkPosition = mPresenter.getPositionInImageList(position);
                        btnLinkMap.setText(noteDatas.get(position).show);
                    });
                } else {
                    noteDatas = mPresenter.getNoteDataList();
                    noteAdapter.notifyDataSetChanged();
                }

                popupRecyclerView.setAdapter(noteAdapter);
                // The popup is as wide as its anchor button; focusable true together with
                // outside-touchable lets a tap outside close it.
                popupWindow = new PopupWindow(frameLayout, btnLinkMap.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));
                popupWindow.showAsDropDown(btnLinkMap);
                break;
            }
            case R.id.btn_label_select: {
                if(frameLayout == null) {
                    frameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);
                    popupRecyclerView = frameLayout.findViewById(R.id.recyclerView);
                    UiUtils.configRecycleView(popupRecyclerView,new LinearLayoutManager(this));
                }
                // The label adapter is built once over the presenter's option list and reused on
                // later opens.
                if(labelOptionAdapter == null) {
                    labelOptionAdapter = new PopupWinImgAdapter(this, mPresenter.getLabelOptionDatas(), position -> {
                        popupWindow.dismiss();

                        // Same position indexes the option data and its drawable id, so the button
                        // icon always matches the selected label.
                        mLabelOptionSelected = mPresenter.getLabelOptionDatas().get(position).data;
                        btnLabelSelect.setImageResource(Integer.parseInt(mPresenter.getLabelOptionDatas().get(position).imgDrawableId));
                    });
                }

                popupRecyclerView.setAdapter(labelOptionAdapter);
                popupWindow = new PopupWindow(frameLayout, btnLabelSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));
                popupWindow.showAsDropDown(btnLabelSelect);
                break;
            }
            case R.id.btn_link_mark:{
                if(mLinkPosition < 0) {
                    showMessage(getString(R.string.please_choose_image_by_note));
                    return;
                }

                mPresenter.clickMark(mLinkPosition);
                break;
            }
            case R.id.btn_label_add:{
                if(mLabelOptionSelected != null) {
                    // OK/Cancel appear only when the presenter reports that the label was added.
                    if(mPresenter.addLabel(mLabelOptionSelected))
                        showConfirmMenu(true);
                }
                else {
                    showMessage(getString(R.string.please_choose_label));
                }
                break;
            }
            case R.id.btn_ok:
                //for get point's pos in image
                if(pictureOperationView.getIsJustForGetPosition()) {
                    String[] selectedLabelPosInPic = pictureOperationView.getSelectedLabelPosInPicAsPct();
                    boolean bOK = pictureOperationView.operationConfirm();
                    if(bOK) {
                        showConfirmMenu(false);

                        KLog.e("robin test get pos in pic as pct:" + selectedLabelPosInPic[0] + "," + selectedLabelPosInPic[1]);

                        // reject a point outside the accepted range of the image
                        if(Float.valueOf(selectedLabelPosInPic[1]) < 50 ||
                                Float.valueOf(selectedLabelPosInPic[0]) <= 0 ||
                                Float.valueOf(selectedLabelPosInPic[0]) >= 100) {
                            MaterialDialog alertDialog = new MaterialDialog.Builder(this)
                                    .content(getString(R.string.acquire_fail))
                                    .show();

                            return;
                        }

                        // Saving the mark and then reloading the image list lets the list show the
                        // new mark.
                        mPresenter.saveMarkMessage(selectedLabelPosInPic[0], selectedLabelPosInPic[1]);
                        showMessage(getString(R.string.acquire_success));

                        mPresenter.getOperationImgList();
                    }
                }
                else if(pictureOperationView.operationConfirm()) {
                    showConfirmMenu(false);
                }

                break;
            case R.id.btn_cancel:
                // Cancel always hides the menu and tells the view to drop the pending operation.
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
            case R.id.tv_tutorials:
                // Opens AgreementActivity with the tutorial address in the "url" extra.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("url", "https://tutorials.example/doc");
                launchActivity(intent);
                break;
            case R.id.btn_upload:
                // Checks in order: a master project needs a head image, every image must be
                // uploaded, and the network must be reachable; only then does the presenter start
                // payForNewStations.
                if(mPresenter.getWorkingProject().getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                    if(!mPresenter.getIsProjectHeadImgSet()) {
                        showMessage(getString(R.string.head_img_not_set));
                        return;
                    }
                }

                if(!mPresenter.getIsImageAllUploaded()) {
                    showMessage(getString(R.string.imgs_have_not_all_uploaded));
                    return;
                }

                if(Util.checkNetwork(this)) {
                    mPresenter.payForNewStations();
                }
                break;
            case R.id.btn_import_pictures:{
                // Import uses the same mark-mode and transfer checks as taking a photo, but has no
                // Bluetooth check.
                if(pictureOperationView.getIsSelectPointMode()) {
                    showMessage(getString(R.string.please_exit_mark_mode));
                    return;
                }

                if(GetThetaService.getIsGetting()) {
                    showMessage(getString(R.string.wait_for_photo_transfer_finished));
                    return;
                }

                importPictures();

                break;
            }
            default:
                break;
        }
    }

    private void takeThetaPhoto() {
        String thetaIp = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/";
        String password = DeviceUtils.getInstance().getThetaDevice().num;
        String username = "THETA" + DeviceUtils.getInstance().getThetaDevice().username;

        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("standingPositionUUID", "");
        intent.putExtra("locationId", (long)0);
        intent.putExtra("floorPlanPictureId",(long)0);
        intent.putExtra("projectName", mPresenter.getWorkingProject().getProjectName());
        intent.putExtra("projectId", projectId);
        intent.putExtra("thetaIp", thetaIp);
        intent.putExtra("userName", username);
        intent.putExtra("password", password);

        startActivity(intent);
    }

    private void importPictures() {
        // Bottom sheet with two items: item 0 opens the local image selector and item 1 opens the
        // sample space screen; the title and item texts are passed as literal strings.
        AlpcerDialogs.showItemBottomSheet(this, "\u4ec5\u652f\u6301\u5bfc\u5165\u5168\u666f\u56fe\u7247", null,
                new AlpcerDialogs.ItemClickCallback() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Multi-select with camera and preview, up to 1024 images,
                                // originals forced on; the paths come back in onActivityResult
                                // under REQUEST_CODE_IMPORT_PIC.
                                ImageSelector.builder()
                                        .useCamera(true)
                                        .setSingle(false)
                                        .canPreview(true)
                                        .setMaxSelectCount(1024)
                                        .canChangeOriginalDrawing(false)
                                        .setOriginalDrawing(true)
                                        .start(FactoryOperationActivity.this, REQUEST_CODE_IMPORT_PIC);
                                break;
                            case 1:
                                Intent intent = new Intent(FactoryOperationActivity.this, SpaceResourceActivity.class);
                                // Result comes back as the "urls" list under
                                // REQUEST_CODE_IMPORT_PIC_FROM_SPACE.
                                startActivityForResult(intent, REQUEST_CODE_IMPORT_PIC_FROM_SPACE);
                                break;
                        }
                    }

                    // Dismissing the sheet without a choice does nothing.
                    @Override
                    public void onCancel() {

                    }
                }, "\u5bfc\u5165\u672c\u673a\u5168\u666f\u56fe", "\u5bfc\u5165\u6837\u677f\u5168\u666f\u56fe");
    }

    /**
     * Returns a as a percentage of b with one decimal; the ".0" pattern has no required integer
     * digit, so a=1, b=3 gives "33.3" and a=1, b=200 gives ".5".
     */
    private String formatDivide(float a, float b) {
        float res = a * 100 / b;
        DecimalFormat df = new DecimalFormat(".0");
        return df.format(res);
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so hiding them does not shift the
     * layout.
     */
    @Override
    public void showConfirmMenu(boolean show) {
        if(show) {
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
        else {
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
        finish();
    }

    /**
     * Ties RxJava streams to this activity's lifecycle through RxLifecycle's bindToLifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    /**
     * Starts placing a label with the given name in the picture view and shows OK/Cancel so the
     * user can confirm or drop it.
     */
    @Override
    public void mark(String name) {
        pictureOperationView.addLabelStart(name, true);
        showConfirmMenu(true);
    }

    /**
     * Shows "<original point text>:<name>" and passes the same name to the presenter's adapter;
     * initView calls it with the project's stored head-image name.
     */
    @Override
    public void setHeadImgName(String name) {
        tvHeadImg.setText(String.format("%s:%s", getString(R.string.original_point), name));
        mPresenter.setHeadImgToAdapter(name);
    }

    @Override
    public void setWorkingImgName(String name) {
        tvWorkingImg.setText(name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: the id must be read before the lookup, and the working project,
        // activity and picture view must all be set before initAdapter and initView use them.
        projectId = getIntent().getLongExtra("projectId", 0);

        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(getProjectId()));
        mPresenter.setActivity(this);
        mPresenter.setPictureOperationView(pictureOperationView);
        mPresenter.initAdapter();
        mPresenter.getLocalBluetoothDevice();
        initView();

        // The image list loads after the view is set up; camera polling then starts and keeps
        // running until onDestroy.
        mPresenter.getOperationImgList();
        initThetaConnectState();

        // Only master projects listen for Bluetooth devices; for other types the receiver stays
        // null.
        if(mPresenter.getWorkingProject().getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            initBroadcastReceiver();
            setBluetoothState();
        }

        displayGuide();
    }

    @Override
    public void showProgressDialog(String msg, int timeout, DialogInterface.OnCancelListener listener) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);

        // Cancelling, by the user or by the timeout, first runs the caller's listener and then
        // drops any pending timeout.
        progressDialog.setOnCancelListener(dialog -> {
            listener.onCancel(dialog);
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
        });
        progressDialog.show();

        // Each call drops the earlier timeout and starts a new timeout handler; if the dialog is
        // still showing after timeout seconds it is cancelled, which also runs the listener, and a
        // device-not-found message is shown.
        if(progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        progressHandler = new Handler();
        // timeout is in seconds, e.g. 10 gives a 10,000 ms delay.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    showMessage(getString(R.string.bt_device_not_found));
                }
            }
        }, timeout * 1000);
    }

    /**
     * dismiss rather than cancel, so the caller's cancel listener does not run; the timeout is
     * cleared first so it cannot fire later and show the device-not-found message.
     */
    @Override
    public void hideProgressDialog() {
        if(progressDialog != null) {
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }

            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread. PROGRESS refreshes the list, GET_THUMB and START_DOWN add the row's
     * thumbnail, and GET_THETA reloads the image records, posts StandEvent.START and then makes
     * the newest image the working one.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        if(event.type == LoadThetaEvent.PROGRESS) {
            mPresenter.notifyDatas();
        } else if(event.type == LoadThetaEvent.GET_THUMB || event.type == LoadThetaEvent.START_DOWN) {
            mPresenter.addThumb(event.mImageRow);
        } else if(event.type == LoadThetaEvent.GET_THETA) {
            //update image records
            mPresenter.getOperationImgList();
            EventBus.getDefault().post(new StandEvent(StandEvent.START));

            //work image is newest by default
            mPresenter.setWorkImgToNewestImg();
        }
    }

    /**
     * Maps each upload stage to a status update on the event's row; other event types are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadThetaEvent event) {
        switch(event.type) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a missing intent or an empty "select_result" list leaves the
        // project unchanged. The return keeps the space branch from running.
        if(requestCode == REQUEST_CODE_IMPORT_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0)
                    mPresenter.processImportedImages(paths);
            }
            return;
        }

        // The space screen returns download URLs under "urls"; the presenter downloads them and
        // then imports them.
        if(requestCode == REQUEST_CODE_IMPORT_PIC_FROM_SPACE
                && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                List<String> urls = data.getStringArrayListExtra("urls");
                if(urls != null && urls.size() > 0) {
                    mPresenter.processDownloadAndImportImages(urls);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the camera poll first, so no posted poll can run against a destroyed view.
        mMainHandler.removeCallbacksAndMessages(null);

        // Unregisters only when a receiver was registered, which is only for master projects.
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        // Drops any pending 30-minute recheck so it cannot restart the search after the screen is
        // gone.
        mBluetoothHandler.removeCallbacksAndMessages(null);

        // The picture view is recycled before super.onDestroy.
        if(pictureOperationView != null) {
            pictureOperationView.recycle();
        }

        super.onDestroy();
    }

    private void displayGuide() {

    }

    /**
     * Builds the Dagger component from the app component and a module that receives this view,
     * then injects mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFactoryOperationComponent
                .builder()
                .appComponent(appComponent)
                .factoryOperationModule(new FactoryOperationModule(this))
                .build()
                .inject(this);
    }

    /**
     * Framework overload that returns the layout to inflate; the private no-argument initView does
     * the widget setup.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_factory_operation;
    }
}
