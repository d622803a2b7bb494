package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerHomeComponent;
import com.lorrabex.scan.di.module.HomeModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.HomeRefreshEvent;
import com.lorrabex.scan.event.RealtimeBillingEvent;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.presenter.HomePresenter;
import com.lorrabex.scan.mvp.ui.adapter.FactoryProjectListAdapter;
import com.lorrabex.scan.mvp2.ui.activity.CameraManagementActivity;
import com.lorrabex.scan.mvp2.ui.activity.MyMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.activity.PanoramaEarthActivity;
import com.lorrabex.scan.mvp2.ui.activity.ProjectSettingActivity;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.utils.ServiceUtil;
import com.lorrabex.scan.utils.AppUpdateUtils;
import com.lorrabex.scan.utils.DeviceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Collections;

/**
 * 首页：我的项目列表（刷新、删除、进入、查看全景、分享），租赁设备计费，版本更新，语言，退出登录
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContract.View {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_device_owner)
    TextView tvDeviceOwner;
    @BindView(R.id.tv_billing_counter)
    TextView tvBillingCounter;
    @BindView(R.id.switch_billing)
    SwitchCompat switchBilling;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private static final int REQUEST_CLEAR_CACHE = 1;
    private static final int REQUEST_CREATE_PROJECT = 2;
    private static final int REQUEST_PROJECT_DOWNLOAD = 3;

    private ProgressDialog mProgressDialog;

    private final CompoundButton.OnCheckedChangeListener mBillingSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {
            mPresenter.billingStart();
        } else {
            mPresenter.billingEnd();
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ProfileBean profile = AlpcerLoginManager.getInstance().getPersonalInfo();
        tvUserName.setText(TextUtils.isEmpty(profile.getName()) ? profile.getPhone() : profile.getName());
        tvLanguage.setText(mPresenter.getLocalLanguage());
        tvStorage.setText(getString(R.string.home_storage, mPresenter.getStorageFreeSize(),
                mPresenter.getStorageTotalSize()));
        showPhotographicDeviceOwnerPN(DeviceUtils.getInstance().getDeviceOwnerPN());
        switchBilling.setOnCheckedChangeListener(mBillingSwitchListener);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // The income entries only for users with an income menu, as WithdrawalActivity shows its rows
        boolean incomes = !Collections.disjoint(profile.getMenus(),
                Arrays.asList(126, 127, 128, 129, 130, 134, 291, 309, 311, 312, 397, 404));
        toolbar.getMenu().findItem(R.id.menu_incomes).setVisible(incomes);
        toolbar.getMenu().findItem(R.id.menu_withdrawal).setVisible(incomes);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(() -> mPresenter.showProjectList());

        // 计费倒计时服务，接收HomePresenter发出的RealtimeBillingEvent
        startService(new Intent(this, RealtimeBillingService.class));
        // 上传服务：操作页面导入、拍摄的照片和项目文件由它们上传
        ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
        ServiceUtil.checkAndKeepServiceRunning(UploadService.class);

        showRefreshing(true);
        mPresenter.showProjectList();
        mPresenter.getUpdateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onShareResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUpdateUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_PROJECT && resultCode == 30) {
            mPresenter.addProjectToList(data.getLongExtra("uid", 0));
        } else if (requestCode == REQUEST_CLEAR_CACHE && resultCode == RESULT_OK || requestCode == REQUEST_PROJECT_DOWNLOAD
                && resultCode == ProjectDownloadActivity.PROJECT_DOWNLOAD_RESULT_CODE) {
            mPresenter.showProjectList();
        }
    }

    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create_project:
                startActivityForResult(new Intent(this, CreateFactoryProjectActivity.class), REQUEST_CREATE_PROJECT);
                break;
            case R.id.menu_project_download:
                startActivityForResult(new Intent(this, ProjectDownloadActivity.class), REQUEST_PROJECT_DOWNLOAD);
                break;
            case R.id.menu_clear_cache:
                startActivityForResult(new Intent(this, ClearCacheActivity.class).putExtra(
                        ClearCacheActivity.EXTRA_PROJECT_UID2NAME, mPresenter.getProjectsInServerMap()), REQUEST_CLEAR_CACHE);
                break;
            case R.id.menu_panorama_earth:
                launchActivity(new Intent(this, PanoramaEarthActivity.class));
                break;
            case R.id.menu_my_meta_scenes:
                launchActivity(new Intent(this, MyMetaSceneActivity.class));
                break;
            case R.id.menu_shooting_orders:
                launchActivity(new Intent(this, AssignedOrdersActivity.class));
                break;
            case R.id.menu_incomes:
                launchActivity(new Intent(this, IncomesActivity.class));
                break;
            case R.id.menu_withdrawal:
                launchActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.menu_join_agreement:
                launchActivity(new Intent(this, JoinAgreementActivity.class));
                break;
            case R.id.menu_device_settings:
                launchActivity(new Intent(this, FactorySettingsActivity.class));
                break;
            case R.id.menu_processing_server:
                launchActivity(new Intent(this, DeviceConnectActivity.class));
                break;
            case R.id.menu_account_settings:
                launchActivity(new Intent(this, AccountSettingsActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }

    @OnClick({R.id.tv_language, R.id.tv_share_app, R.id.tv_logout, R.id.tv_device_owner, R.id.tv_camera_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_language:
                mPresenter.chooseLanguage();
                break;
            case R.id.tv_share_app:
                mPresenter.shareApp();
                break;
            case R.id.tv_logout:
                mPresenter.logout();
                break;
            case R.id.tv_device_owner:
                chooseDevice();
                break;
            case R.id.tv_camera_mode:
                launchActivity(new Intent(this, CameraManagementActivity.class));
                break;
        }
    }

    /**
     * 选择租赁的拍摄设备：自己的设备，或按设备主人手机号查找
     */
    private void chooseDevice() {
        AlpcerDialogs.showItemBottomSheet(this, null, null, new AlpcerDialogs.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    mPresenter.getMyPhotographicEquipment();
                } else {
                    AlpcerDialogs.showTextInputDialog(HomeActivity.this, getString(R.string.home_device_other),
                            DeviceUtils.getInstance().getDeviceOwnerPN(), getString(R.string.home_device_owner_input),
                            text -> {
                                if (!TextUtils.isEmpty(text)) {
                                    mPresenter.getPhotographicEquipment(text);
                                }
                            });
                }
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.home_device_mine), getString(R.string.home_device_other));
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RealtimeBillingEvent event) {
        switch (event.type) {
            case RealtimeBillingEvent.BALANCE_UPDATED:
                tvBillingCounter.setText(getString(R.string.home_billing_counter,
                        DateUtils.formatElapsedTime(event.balance / 1000)));
                setBillingCounterVisible(true);
                break;
            // 余额用完，计费已停止
            case RealtimeBillingEvent.BALANCE_INSUFFICIENT:
                mPresenter.setIsInTheBilling(false);
                setBillingSwitchDispStatus(false);
                setBillingCounterVisible(false);
                showMessage(getString(R.string.balance_insufficient));
                break;
            default:
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(HomeRefreshEvent event) {
        mPresenter.showProjectList();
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

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(FactoryProjectListAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the switch without calling its listener, so showing the state starts or ends no billing.
     */
    @Override
    public void setBillingSwitchDispStatus(boolean onlineDisp) {
        switchBilling.setOnCheckedChangeListener(null);
        switchBilling.setChecked(onlineDisp);
        switchBilling.setOnCheckedChangeListener(mBillingSwitchListener);
    }

    @Override
    public void setBillingCounterVisible(boolean visible) {
        tvBillingCounter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The project rows follow the billing state through the adapter (HomePresenter.setIsInTheBilling);
     * this screen has no other project operation to switch.
     */
    @Override
    public void setProjectOperationEnable(boolean enable) {

    }

    @Override
    public void showDialog(String message) {
        AlpcerDialogs.showTipDialog(this, null, message, getString(R.string.home_ok));
    }

    @Override
    public void showProjectMoreDialog(FactoryProject target) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_project_more, null);
        view.findViewById(R.id.btn_take_photo_xhw).setOnClickListener(v -> {
            dialog.dismiss();
            mPresenter.onItemClick(target, v);
        });
        view.findViewById(R.id.tv_distribute).setOnClickListener(v -> {
            dialog.dismiss();
            AlpcerDialogs.showTextInputDialog(this, getString(R.string.home_distribute), null,
                    getString(R.string.home_distribute_input), text -> {
                        if (!TextUtils.isEmpty(text)) {
                            mPresenter.distributeModel(target.getUid(), text);
                        }
                    });
        });
        view.findViewById(R.id.tv_older_settings).setOnClickListener(v -> {
            dialog.dismiss();
            launchActivity(new Intent(this, FactoryProjectSettingActivity.class).putExtra("projectId", target.getId()));
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void gotoProjectSettings(FactoryProject target) {
        Intent intent = new Intent(this, ProjectSettingActivity.class);
        intent.putExtra("modelUid", target.getUid());
        launchActivity(intent);
    }

    /**
     * Opens the operation screen of the project's type; every one reads the local project id.
     */
    @Override
    public void enterProject(FactoryProject target) {
        Class<?> screen;
        switch (ProjectType.values()[target.getProjectType()]) {
            case PROJECT_TYPE_MASTER:
                screen = FactoryOperationActivity.class;
                break;
            case PROJECT_TYPE_SIMPLIFIED:
                screen = SimplifiedOperationActivity.class;
                break;
            case PROJECT_TYPE_SKY:
                screen = FactorySkyOperationActivity.class;
                break;
            case PROJECT_TYPE_PLAN:
                screen = PlanOperationActivity.class;
                break;
            default:
                screen = CompositionOperationActivity.class;
                break;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("projectId", target.getId());
        launchActivity(intent);
    }

    @Override
    public void showPhotographicDeviceOwnerPN(String tel) {
        tvDeviceOwner.setText(TextUtils.isEmpty(tel) ? getString(R.string.home_device_owner_none)
                : getString(R.string.home_device_owner, tel));
    }

    /**
     * Offers the update when the server's version is newer than the installed one.
     */
    @Override
    public void getUpdateInfoRet(UpdateInfoBean resultData) {
        if (resultData == null) {
            return;
        }
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e);
            return;
        }
        if (resultData.versionCode > versionCode) {
            AppUpdateUtils.getInstance().showUpdateDialog(this, resultData.versionName,
                    resultData.updateInfo, resultData.apkUrl);
        }
    }

    @Override
    public void distributeModelRet() {
        showMessage(getString(R.string.home_distribute_success));
        mPresenter.showProjectList();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void showRefreshing(boolean show) {
        refreshLayout.setRefreshing(show);
    }
}
