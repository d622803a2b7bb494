/*
 * Hosts three job fragments in a tabbed pager and handles the server commands in the menu, each
 * through a dialog. The Wi-Fi item opens a list that the presenter fills through showWifiList
 * while a scan runs. Reboot and shutdown run only after the user confirms. cancelScan is called
 * when a network is picked, when the Wi-Fi dialog is dismissed and in onDestroy. mProgressDialog
 * holds at most one progress dialog, because showDialog closes the previous one first.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerDeviceConnectComponent;
import com.lorrabex.scan.di.module.DeviceConnectModule;
import com.lorrabex.scan.greendao.entity.WifiBean;
import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.lorrabex.scan.service.WinServerService;
import com.lorrabex.scan.utils.ServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-site processing server: its Faro jobs in three tabs (running, history, errors), each a
 * fragment with its own presenter. The menu has the server join a Theta's Wi-Fi, reboot or shut
 * down. Opening it starts WinServerService unless it runs, whose notification leads back here.
 */
public class DeviceConnectActivity extends BaseActivity<DeviceConnectPresenter> implements DeviceConnectContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Replaced as a whole by each showWifiList call. Dialog item positions index into this list,
     * so the names shown and the list must come from the same result.
     */
    private List<WifiBean> mWifiList = new ArrayList<>();
    /**
     * Null until the first Wi-Fi dialog opens; showWifiList stores results but skips updating the
     * dialog until then.
     */
    private MaterialDialog mWifiDialog;
    /**
     * Holds at most one progress dialog; it is set by showDialog and cleared by dismissDialog.
     */
    private MaterialDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceConnectComponent
                .builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tabs;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(R.string.device_connect_title);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FaroRunningFragment.newInstance());
        fragments.add(FaroHistoryFragment.newInstance());
        fragments.add(FaroErrorFragment.newInstance());
        CharSequence[] titles = {getString(R.string.faro_running), getString(R.string.faro_history), getString(R.string.faro_error)};
        // An offscreen limit equal to the tab count keeps all three fragments alive, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);

        // Runs on every initData, including when the activity is recreated.
        ServiceUtil.checkAndKeepServiceRunning(WinServerService.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_connect, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_server_wifi:
                showWifiDialog();
                return true;
            case R.id.action_reboot:
                // The presenter call runs only from the confirm dialog's positive button.
                confirm(R.string.server_reboot_confirm, () -> mPresenter.rebootMachine());
                return true;
            case R.id.action_shutdown:
                confirm(R.string.server_shutdown_confirm, () -> mPresenter.shutdownMachine());
                return true;
        }
        // Ids not handled here go to the default implementation.
        return super.onOptionsItemSelected(item);
    }

    /** Lists the Theta networks the phone sees; the chosen one is sent to the server to join. */
    private void showWifiDialog() {
        // The list starts empty, matching the empty item list the dialog opens with, so positions
        // and names begin in step.
        mWifiList.clear();
        mWifiDialog = new MaterialDialog.Builder(this)
                .title(R.string.server_wifi_choose)
                .items(new ArrayList<String>())
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Stops the scan first, then connects to the network at the tapped position in
                    // the latest list.
                    mPresenter.cancelScan();
                    mPresenter.connectToWifi(mWifiList.get(position));
                })
                .negativeText(R.string.cancel)
                .dismissListener(dialog -> mPresenter.cancelScan())
                .show();
        // The scan starts only after mWifiDialog is assigned, so the first showWifiList finds the
        // dialog there to update.
        mPresenter.startScan(0);
    }

    /**
     * message is a string resource id. action runs only on the positive button; cancel or
     * dismissal does nothing.
     */
    private void confirm(int message, Runnable action) {
        new MaterialDialog.Builder(this)
                .content(getString(message))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((@NonNull MaterialDialog dialog, @NonNull DialogAction which) -> action.run())
                .show();
    }

    @Override
    public void showWifiList(List<WifiBean> list) {
        // Stored even when no dialog is open, so a later tap indexes the newest list.
        mWifiList = list;
        if (mWifiDialog == null) {
            return;
        }
        // Names are copied in list order, so dialog position i maps to mWifiList.get(i). For
        // example, results [A, B] show A then B, and tapping the second item connects to B.
        CharSequence[] names = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).wifiName;
        }
        mWifiDialog.setItems(names);
    }

    /**
     * List results that reach the activity itself are discarded by these empty bodies.
     */
    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> list) {
    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> list) {
    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> list) {
    }

    @Override
    public void showDialog(String message) {
        // Closing any previous dialog first means repeated calls never stack progress dialogs.
        dismissDialog();
        // progress(true, 0) gives an indeterminate spinner with no percentage.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .show();
    }

    @Override
    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Nulling the field makes a second dismiss, for example the one in onDestroy, do
            // nothing.
            mProgressDialog = null;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        // Stops any running Wi-Fi scan and closes a pending progress dialog before the base
        // teardown, so neither outlives the activity.
        mPresenter.cancelScan();
        dismissDialog();
        super.onDestroy();
    }
}
