/*
 * Drives the floor-plan editing screen of a project. It loads the project named by the "projectId"
 * extra and hands it, with the PlanOperationView, to the presenter. Button taps go either to the
 * view's edit modes or to dialogs whose values are written back through setPlanScale and
 * setMappingSize. Camera connection is polled every 1.5 seconds into the camera button's selected
 * state, which decides whether a tap shoots a panorama or opens the connect screen. Main-thread
 * event-bus callbacks feed camera image download and upload progress into the presenter and bind
 * finished images to labels, and two separate progress dialogs serve presenter tasks and timed
 * waits.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerPlanOperationComponent;
import com.lorrabex.scan.di.module.PlanOperationModule;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.presenter.PlanOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.PlanOperationListAdapter;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectActivity;
import com.lorrabex.scan.mvp2.ui.activity.ProjectSettingActivity;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.widget.PlanOperationView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.service.GetThetaService;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zachary.imageselector.utils.ImageSelector;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 平面图操作页面
 */
public class PlanOperationActivity extends BaseActivity<PlanOperationPresenter> implements PlanOperationContract.View {
    /**
     * Request codes given to the image selector and matched in onActivityResult to tell a batch
     * picture import from a single plan import.
     */
    public static final int REQUEST_CODE_IMPORT_PIC = 85;
    public static final int REQUEST_CODE_IMPORT_PLAN = 86;
    public static final String PLAN_FILE_NAME = "plan";

    @BindView(R.id.plan_operation_view)
    PlanOperationView pictureOperationView;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_link_mark)
    ImageView btnLinkMark;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_mapping_size)
    TextView tvMappingSize;
    @BindView(R.id.tv_projection)
    TextView tvProjection;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;

    private String checkedImg;//当前预览的图片名字
    /**
     * Loading dialog for presenter tasks, built once in showLoading; cancelling it stops the
     * running task.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set only by the link-mark button and cleared by both confirm and cancel, so at most one shot
     * follows one link-mark.
     */
    private boolean mNeedShoot;//确认按钮按下后是否拍摄照片
    /**
     * Second, independent progress dialog used by showProgressDialog, with a timeout driven by
     * progressHandler.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the pending timeout of progressDialog; null when no timeout is waiting.
     */
    private Handler progressHandler;
    private BroadcastReceiver mReceiver;
    /**
     * Runs the repeating camera-state poll started in initThetaConnectState; onDestroy clears it.
     */
    private final Handler mMainHandler = new Handler();
    private final Handler mBluetoothHandler = new Handler();

    /**
     * Builds the Dagger component with this activity as the contract view and injects mPresenter,
     * which initData and every click handler rely on.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanOperationComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .planOperationModule(new PlanOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_plan_operationv2;
    }

    /**
     * Order matters: the presenter gets the project and the plan view before initView reads the
     * project, scale and mapping size reach the view before refreshAll draws it, and the adapter
     * is set up before the image list is fetched into it. A missing "projectId" extra falls back
     * to id 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        FactoryProjectDb planDb = new FactoryProjectDb();
        FactoryProject workingProject = planDb.findProjectById(getIntent().getLongExtra("projectId", 0));
        mPresenter.setWorkingProject(workingProject);
        mPresenter.setActivity(this);

        pictureOperationView.setProjectUid(workingProject.getUid());
        mPresenter.setPictureOperationView(pictureOperationView);
        initView();

        pictureOperationView.refreshAll();

        mPresenter.initAdapter();
        mPresenter.getOperationImgList();

        initThetaConnectState();
    }

    private void initView() {
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());
        setPlanScale(mPresenter.getWorkingProject().getPlanScale());
        float mappingWidth = mPresenter.getWorkingProject().getMappingWidth();
        float mappingHeight = mPresenter.getWorkingProject().getMappingHeight(); //未设置(<=0)时默认为3
        // Values of zero or less become 3, so a project with width 0 and height 2.5 passes 3 by
        // 2.5 on to the view and presenter through setMappingSize.
        setMappingSize(mappingWidth <= 0 ? 3 : mappingWidth, mappingHeight <= 0 ? 3 : mappingHeight);
    }

    /**
     * Reads the shared connection flag, mirrors it in the label and the button's selected state,
     * then re-posts itself every 1500 ms, so the state shown can lag the real one by up to 1.5
     * seconds. The loop only ends when onDestroy clears mMainHandler.
     */
    private void initThetaConnectState() {
        boolean isThetaConnected = DeviceStateManager.getInstance().isThetaConnected();
        if (isThetaConnected){
            tvThetaState.setText("相机已连接点击拍照");
            btnTheta.setSelected(true);
        }else {
            tvThetaState.setText("点击连接相机模式");
            btnTheta.setSelected(false);
        }
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initThetaConnectState();
            }
        },1500);
    }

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
        // Guarded so a hide without an earlier show, or a second hide, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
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
    public void setAdapter(PlanOperationListAdapter adapter) {
        // The horizontal layout manager is set before the adapter so the list lays out as a single
        // row from the first bind.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    /**
     * One handler serves every listed id. Several actions are refused while the plan view is in
     * select-point or ligature mode, and imports and shooting also wait until GetThetaService is
     * no longer fetching photos.
     */
    @OnClick({R.id.btn_link_mark, R.id.ll_import_plan, R.id.ll_import_pic
            , R.id.ll_label, R.id.btn_theta, R.id.btn_project_setting, R.id.tv_ligature
            , R.id.tv_preview, R.id.tv_tutorials, R.id.tv_scale, R.id.tv_mapping_size
            , R.id.tv_projection, R.id.tv_auto_map, R.id.btn_ok, R.id.btn_cancel
            , R.id.tv_project_name, R.id.tv_finish})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_link_mark://关联标记
                // addLabel returning true means a label is being placed; the confirm menu appears
                // and mNeedShoot marks that confirming should also shoot at the new label.
                if (mPresenter.addLabel(null)) {
                    mNeedShoot = true;
                    showConfirmMenu(true);
                }
                break;
            case R.id.btn_ok:
                // Shooting happens only when the view accepts the operation and the camera is
                // connected at that moment; mNeedShoot is cleared either way, so a later confirm
                // without a new link-mark never shoots.
                if (pictureOperationView.operationConfirm()) {
                    showConfirmMenu(false);
                    if (mNeedShoot) {
                        mNeedShoot = false;
                        if (DeviceStateManager.getInstance().isThetaConnected()){
                            takeThetaPhoto();
                        }
                    }
                }
                break;
            case R.id.btn_cancel:
                // Cancel drops any pending shot before the view rolls back its operation.
                mNeedShoot = false;
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
            case R.id.ll_label:
                startActivity(new Intent(this, PlanLabelOperationActivity.class).putExtra("projectId", mPresenter.getWorkingProject().getId()));
                break;
            case R.id.btn_theta: //连接/拍摄
                // The selected state comes from the 1.5-second poll and decides between shooting
                // and opening the connect screen.
                if (btnTheta.isSelected()) takeThetaPhoto();
                else startActivity(new Intent(this, CameraConnectActivity.class));
                break;
            case R.id.btn_project_setting://设置
                if (pictureOperationView.getIsSelectPointMode() || pictureOperationView.getIsLigatureMode()) {
                    showMessage(getString(R.string.please_exit_mark_mode));
                } else {
                    launchActivity(new Intent(this, ProjectSettingActivity.class).putExtra("modelUid", mPresenter.getWorkingProject().getUid()));
                }
                break;
            case R.id.tv_tutorials: //使用教程
                launchActivity(new Intent(this, AgreementActivity.class).putExtra("url", "https://docs.example/tutorial"));
                break;
            case R.id.ll_import_pic: //导入图片功能
                if (pictureOperationView.getIsSelectPointMode() || pictureOperationView.getIsLigatureMode()) {
                    showMessage(getString(R.string.please_exit_mark_mode));
                } else if (GetThetaService.getIsGetting()) {
                    showMessage(getString(R.string.wait_for_photo_transfer_finished));
                } else {
                    importPictures();
                }
                break;
            case R.id.ll_import_plan: //导入平面图
                if (pictureOperationView.getIsSelectPointMode() || pictureOperationView.getIsLigatureMode()) {
                    showMessage(getString(R.string.please_exit_mark_mode));
                } else if (GetThetaService.getIsGetting()) {
                    showMessage(getString(R.string.wait_for_photo_transfer_finished));
                } else {
                    importPlan();
                }
                break;
            case R.id.tv_preview:
                // checkedImg may be null; setCheckedImgName disables tvPreview in that case.
                mPresenter.previewImgByName(checkedImg);
                break;
            case R.id.tv_ligature: //连线模式
                //改变当前模式
                if (pictureOperationView.getIsSelectPointMode() || pictureOperationView.getIsLigatureMode()) {
                    // Returning here ends the handler as break would, since nothing follows the
                    // switch; an active mode is left untouched.
                    return;
                }
                pictureOperationView.enterLigatureMode();
                showConfirmMenu(true);
                break;
            case R.id.tv_scale: //比例尺
                // The input callback is empty; the value is read once in onPositive. Length must
                // be 1 to 7 characters, and the presenter's mNumFilter is put on the input field
                // only after show returns it.
                new MaterialDialog.Builder(this)
                        .input(null, String.valueOf(mPresenter.getWorkingProject().getPlanScale()), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .inputRange(1, 7)
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String scale = dialog.getInputEditText().getText().toString();
                                    Float array = null;
                                    try {
                                        // For example "0.5" parses to 0.5 and shows as 0.50 m per
                                        // cell; text such as "." throws, the message is shown and
                                        // the scale is kept.
                                        array = Float.valueOf(scale);
                                    } catch (NumberFormatException e) {
                                        showMessage(e.getMessage());
                                    }
                                    if (array != null) {
                                        setPlanScale(array);
                                        // Mapped images are redrawn after the scale change so they
                                        // match the new grid.
                                        pictureOperationView.updateMappedImages();
                                    }
                                }
                            }
                        })
                        .negativeText(getString(R.string.cancel))
                        .show()
                        .getInputEditText()
                        .setFilters(new InputFilter[]{mPresenter.mNumFilter});

                break;
            case R.id.tv_project_name: //项目名称
                new MaterialDialog.Builder(this)
                        .input(null, mPresenter.getWorkingProject().getProjectName(), false, (dialog, input) -> {
                        })
                        .inputRange(1, 256)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive((dialog, which) -> {
                            if (dialog.getInputEditText() != null) {
                                // The name is trimmed and sent only if it differs from the one on
                                // screen, so pressing OK on an unchanged name does nothing.
                                String projectName = dialog.getInputEditText().getText().toString().trim();
                                if (!projectName.equals(tvProjectName.getText().toString().trim())) {
                                    mPresenter.changeProjectName(projectName);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_mapping_size://映射宽高
                // A one-slot array lets the anonymous click listeners reach the dialog built from
                // this view.
                final AlertDialog[] mDialog = new AlertDialog[1];
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_size, null, false);
                EditText mEtWidth = dialogView.findViewById(R.id.et_width);
                EditText mEtHeight = dialogView.findViewById(R.id.et_height);
                TextView mTvCancel = dialogView.findViewById(R.id.tv_cancel);
                TextView mTvConfirm = dialogView.findViewById(R.id.tv_confirm);
                // Locale.CHINA writes a period as the decimal mark, so the two-decimal text, say
                // 3.00, parses back with Float.parseFloat.
                mEtWidth.setText(String.format(Locale.CHINA, "%.2f", mPresenter.getWorkingProject().getMappingWidth()));
                mEtHeight.setText(String.format(Locale.CHINA, "%.2f", mPresenter.getWorkingProject().getMappingHeight()));
                mEtWidth.setSelection(mEtWidth.getText().length());
                mEtHeight.setSelection(mEtHeight.getText().length());
                // Not cancelable, so only the cancel and confirm texts close the dialog, each
                // hiding the keyboard first.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setView(dialogView).setCancelable(false);
                mDialog[0] = builder.create();
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideSoftInput(dialogView);
                        mDialog[0].dismiss();
                    }
                });
                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String strWidth = mEtWidth.getText().toString().trim();
                        String strHeight = mEtHeight.getText().toString().trim();
                        // Checks run in order: empty text, then parsing, then positive values;
                        // each failure shows a message and leaves the dialog open, since dismiss
                        // comes only after all pass. For example width 4 and height 0 fails the
                        // positive check.
                        if (!TextUtils.isEmpty(strWidth) && !TextUtils.isEmpty(strHeight)) {
                            try {
                                float width = Float.parseFloat(strWidth);
                                float height = Float.parseFloat(strHeight);
                                if (width <= 0 || height <= 0) {
                                    ToastUtils.showShort("尺寸应大于0");
                                    return;
                                }
                                // After closing, the new size goes to label, view and presenter,
                                // and mapped images are redrawn to match.
                                KeyboardUtils.hideSoftInput(dialogView);
                                mDialog[0].dismiss();
                                setMappingSize(width, height);
                                pictureOperationView.updateMappedImages();
                            } catch (Exception e) {
                                showMessage(e.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("尺寸不允许为空");
                        }
                    }
                });
                // A transparent window background lets the inflated layout's own background show.
                Objects.requireNonNull(mDialog[0].getWindow()).setBackgroundDrawableResource(R.color.transparent);
                mDialog[0].show();
                break;
            case R.id.tv_auto_map://自动映射
                mPresenter.mapImagesToLabels();
                break;
            case R.id.tv_projection://投影
                // Toggles the view's projection flag and the button text together.
                if (pictureOperationView.isShowProjection()) {
                    tvProjection.setText("关闭投影");
                    pictureOperationView.setShowProjection(false);
                } else {
                    tvProjection.setText("显示投影");
                    pictureOperationView.setShowProjection(true);
                }
                break;
            case R.id.tv_finish://完成按钮
                // Finishing is gated in order: every label and image bound, then every image
                // uploaded, then a network check, and only then payForNewStations; after payment
                // showActivateSuccessDialog closes the screen.
                if (!mPresenter.checkIfAllLabelsAndImagesWereBound()) {
                    showMessage("请确保已添加全景图，且没有未绑定的图片或站点");
                    return;
                } else if (!mPresenter.getIsImageAllUploaded()) {
                    showMessage(getString(R.string.imgs_have_not_all_uploaded));
                    return;
                }
                if (Util.checkNetwork(this)){
                    mPresenter.payForNewStations();
                }
                break;
        }
    }

    /**
     * 拍摄全景图
     */
    private void takeThetaPhoto() {
        // Same mode and transfer guards as the import buttons, then a label must be checked: a
        // checked label id below 0 means none.
        if (pictureOperationView.getIsSelectPointMode() || pictureOperationView.getIsLigatureMode()) {
            showMessage(getString(R.string.please_exit_mark_mode));
        } else if (GetThetaService.getIsGetting()) {
            showMessage(getString(R.string.wait_for_photo_transfer_finished));
        } else {
            if (pictureOperationView.getCheckedLabelId() < 0) {
                showMessage("请选择要拍摄的站点");
                return;
            }
            // The connected device's ip gives a base URL of scheme, ip and trailing slash, and its
            // stored username, with a fixed prefix, and num are passed as user name and password
            // to TakePhotoActivity.
            String mBaseUrl = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/";
            String sp = DeviceUtils.getInstance().getThetaDevice().num;
            String ssid = "THETA" + DeviceUtils.getInstance().getThetaDevice().username;
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra("standingPositionUUID", "");
            intent.putExtra("locationId", pictureOperationView.getCheckedLabelId());
            intent.putExtra("floorPlanPictureId", 0L);
            intent.putExtra("projectName", mPresenter.getWorkingProject().getProjectName());
            intent.putExtra("projectId", mPresenter.getWorkingProject().getId());
            intent.putExtra("thetaIp", mBaseUrl);
            intent.putExtra("userName", ssid);
            intent.putExtra("password", sp);
            startActivity(intent);
        }
    }

    /**
     * 显示操作菜单
     *
     * @param visible
     */
    @Override
    public void showConfirmMenu(boolean visible) {
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when
        // the menu toggles.
        if (visible) {
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 拍照后图片自动名字刷新
     *
     * @param newImageName
     */
    @Override
    public void setCheckedImgName(String newImageName) {
        // The field is set on the calling thread; only the enable change is posted to the UI
        // thread, and a null name disables preview.
        checkedImg = newImageName;
        runOnUiThread(() -> tvPreview.setEnabled(newImageName != null));
    }

    /**
     * 设置比例尺,单位(米/格)
     *
     * @param planScale
     */
    private void setPlanScale(float planScale) {
        // Text, grid and presenter are updated together so the three stay in step; for example 0.5
        // shows as 0.50 meters per cell.
        tvScale.setText(String.format(Locale.CHINA, "比例尺：%.02f米/格", planScale));
        pictureOperationView.setGridScale(planScale);
        mPresenter.updatePlanScale(planScale);
    }

    /**
     * 设置映射宽高
     *
     * @param width
     * @param height
     */
    private void setMappingSize(float width, float height) {
        // Same pattern as setPlanScale: label with two decimals, both view dimensions, then the
        // presenter.
        tvMappingSize.setText(String.format(Locale.CHINA, "映射宽高(m)：%.02f,%.02f", width, height));
        pictureOperationView.setMappingWidth(width);
        pictureOperationView.setMappingHeight(height);
        mPresenter.updateMappingSize(width, height);
    }

    @Override
    public void setProjectName(String projectName) {
        tvProjectName.setText(projectName);
    }

    /**
     * 支付成功后关闭页面
     */
    @Override
    public void showActivateSuccessDialog() {
        finish();
    }

    /**
     * 更新完成按钮状态
     */
    @Override
    public void updateFinishButtonState() {
        // The selected look follows only the binding check, not whether uploads are done, which
        // tv_finish checks separately.
        tvFinish.setSelected(mPresenter.checkIfAllLabelsAndImagesWereBound());
    }

    /**
     * Lets the presenter bind its Rx streams to this activity's lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    /**
     * Reuses one dialog but sets message and cancel listener on each call; the listener runs the
     * caller's callback then drops the timer. If timeoutSecond seconds pass (10 gives 10000 ms)
     * with the dialog still showing, cancel() triggers that same listener and then a not-found
     * message is shown.
     */
    @Override
    public void showProgressDialog(String msg, int timeoutSecond, DialogInterface.OnCancelListener cancelListener) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.setOnCancelListener(dialogInterface -> {
            cancelListener.onCancel(dialogInterface);
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
        });
        progressDialog.show();
        // A new Handler is made on every call, after the earlier call's timer is removed. The
        // latest timer is removed by hideProgressDialog or cancel.
        if (progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        progressHandler = new Handler();
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    showMessage(getString(R.string.bt_device_not_found));
                }
            }
        }, timeoutSecond * 1000);
    }

    @Override
    public void hideProgressDialog() {
        // The timer is removed before dismiss so it cannot fire later; dismiss does not call the
        // cancel listener, so the caller's callback does not run here.
        if (progressDialog != null) {
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly. GET_THUMB and START_DOWN both add a
     * thumbnail row, while PROGRESS only refreshes the list.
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
                // A finished image is bound to its label by location id; the preview name changes
                // only when that label is the checked one, and a StandEvent.START is posted
                // afterward.
                pictureOperationView.bindImgToLabel(event.mImageRow.getLocationId(), event.mImageRow.getOriginalFileName());
                mPresenter.updateNewImgInfo(event.mImageRow);
                if (event.mImageRow.getLocationId() == pictureOperationView.getCheckedLabelId()) {
                    setCheckedImgName(event.mImageRow.getOriginalFileName());
                }
                EventBus.getDefault().post(new StandEvent(StandEvent.START));
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadThetaEvent event) {
        // Each upload stage maps to one presenter status update; other event types fall through
        // and are ignored.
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

    /**
     * 从相册导入图片
     */
    private void importPictures() {
        // Multi-select import of up to 1024 images, with camera capture and preview enabled and
        // originals kept; results return under REQUEST_CODE_IMPORT_PIC.
        ImageSelector.builder()
                // 使用相机
                .useCamera(true)
                // 是否单选
                .setSingle(false)
                // 设置是否可预览图片
                .canPreview(true)
                // 最多选择图片的个数
                .setMaxSelectCount(1024)
                .canChangeOriginalDrawing(false)
                .setOriginalDrawing(true)
                .start(this, REQUEST_CODE_IMPORT_PIC);
    }

    /**
     * 从相册导入平面图
     */
    private void importPlan() {
        // Same options as importPictures but single-select, returning under
        // REQUEST_CODE_IMPORT_PLAN.
        ImageSelector.builder()
                // 使用相机
                .useCamera(true)
                // 是否单选
                .setSingle(true)
                // 设置是否可预览图片
                .canPreview(true)
                // 最多选择图片的个数
                .setMaxSelectCount(1024)
                .canChangeOriginalDrawing(false)
                .setOriginalDrawing(true)
                .start(this, REQUEST_CODE_IMPORT_PLAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes are checked separately; a cancelled result, null data or an empty
        // "select_result" list reaches no presenter call.
        if (requestCode == REQUEST_CODE_IMPORT_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    mPresenter.processImportedImages(paths);
                }
            }
        }
        if (requestCode == REQUEST_CODE_IMPORT_PLAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    mPresenter.processImportedPlan(paths);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing mMainHandler stops the camera poll so no callback runs after the activity is
        // gone; the plan view is recycled before super.onDestroy.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mBluetoothHandler.removeCallbacksAndMessages(null);
        if (pictureOperationView != null){
            pictureOperationView.recycle();
        }
        super.onDestroy();
    }
}
