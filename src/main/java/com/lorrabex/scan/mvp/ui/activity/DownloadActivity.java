/*
 * Hosts two tabs, camera and Faro, in a pager and relays their Wi-Fi join requests to the
 * presenter. A tab calls connectCameraWifi or connectFaroWifi, which records the asking tab in
 * forCamera and starts the presenter's search. The presenter answers through showChooseWifiDialog,
 * showDialog, flashWifiOk or connectError. The last two go to whichever tab forCamera names.
 * forCamera is one shared flag, so if the other tab asks before the first request finishes, the
 * first request's outcome goes to the second tab. Each tab also reports its file count through
 * cameraSize or faroSize, which rewrites that tab's title.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerDownloadComponent;
import com.lorrabex.scan.di.module.DownloadModule;
import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.lorrabex.scan.mvp.presenter.DownloadPresenter;
import com.lorrabex.scan.mvp.ui.fragment.DownloadCameraFragment;
import com.lorrabex.scan.mvp.ui.fragment.DownloadFaroFragment;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.service.DownLoadFaroService;
import com.lorrabex.scan.utils.ServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the camera photos and Faro scans of one floor plan from FlashAir cards and uploads
 * them: a camera tab and a Faro tab. Either tab asks here to join a card's "flashair" Wi-Fi; the
 * joined card is handed to the tab that asked. Extras: floorPlanPictureId (long), projectName.
 * Starts the two transfer services unless they run.
 */
public class DownloadActivity extends BaseActivity<DownloadPresenter> implements DownloadContract.View,
        DownloadCameraFragment.DownloadCarmeraListen, DownloadFaroFragment.DownloadFaroListen {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Kept so the callbacks below can reach the fragments directly; the pager is given these same
     * instances.
     */
    private DownloadCameraFragment mCameraFragment;
    private DownloadFaroFragment mFaroFragment;
    /** The tab whose button asked for the card's Wi-Fi: true for the camera tab. */
    private boolean forCamera = true;
    private ProgressDialog mDialog;
    private MaterialDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDownloadComponent
                .builder()
                .appComponent(appComponent)
                .downloadModule(new DownloadModule(this))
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
        setTitle(R.string.download_title);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // A missing extra yields 0, and the long is narrowed to int before it reaches the
        // fragments.
        int floorId = (int) getIntent().getLongExtra("floorPlanPictureId", 0);
        String projectName = getIntent().getStringExtra("projectName");
        mCameraFragment = DownloadCameraFragment.newInstance(floorId, projectName);
        mFaroFragment = DownloadFaroFragment.newInstance();
        // The Faro fragment receives floorId and projectName through an arguments bundle set after
        // newInstance, while the camera fragment takes them in newInstance.
        Bundle args = new Bundle();
        args.putInt("floorId", floorId);
        args.putString("projectName", projectName);
        mFaroFragment.setArguments(args);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mCameraFragment);
        fragments.add(mFaroFragment);
        CharSequence[] titles = {getString(R.string.download_camera), getString(R.string.download_faro)};
        // The limit equals the page count, so both fragments stay attached as the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);

        mPresenter.setActivity(this);
        ServiceUtil.checkAndKeepServiceRunning(DownLoadCameraService.class);
        ServiceUtil.checkAndKeepServiceRunning(DownLoadFaroService.class);
    }

    @Override
    public void connectCameraWifi(boolean isStartDown, List<String> listWifi) {
        forCamera = true;
        // The tab's flag and SSID list are passed on unchanged; only the tag, "CAMERA" here and
        // "FARO" in connectFaroWifi, tells the two requests apart for the presenter.
        mPresenter.searchFlashAirWifi(isStartDown, "CAMERA", listWifi);
    }

    @Override
    public void cameraSize(int size) {
        // Tab 0 is the camera tab because the fragments were added in that order. If getTabAt
        // returns null the title is left alone. For example, size 12 gives the camera title
        // followed by " (12)".
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText(getString(R.string.download_camera) + " (" + size + ")");
        }
    }

    @Override
    public void connectFaroWifi(boolean isDown, List<String> wifiNames) {
        forCamera = false;
        mPresenter.searchFlashAirWifi(isDown, "FARO", wifiNames);
    }

    @Override
    public void faroSize(int size) {
        // Tab 1 is the Faro tab, and the same null guard applies.
        TabLayout.Tab tab = mTabLayout.getTabAt(1);
        if (tab != null) {
            tab.setText(getString(R.string.download_faro) + " (" + size + ")");
        }
    }

    @Override
    public void flashWifiOk(String ssid) {
        if (forCamera) {
            mCameraFragment.flashWifiOk(ssid);
        } else {
            mFaroFragment.flashWifiOk(ssid);
        }
    }

    @Override
    public void connectError() {
        // The waiting dialog is closed before the failing tab is told, so it does not stay over
        // the error.
        dismissDialog();
        if (forCamera) {
            mCameraFragment.connectError();
        } else {
            mFaroFragment.connectError();
        }
    }

    @Override
    public void showChooseWifiDialog(List<ScanResult> list) {
        // names is built in the same order as list, so the tapped position indexes straight back
        // into list to pick the ScanResult to join.
        List<String> names = new ArrayList<>();
        for (ScanResult result : list) {
            names.add(result.SSID);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.choose_card_wifi)
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> mPresenter.connectDevice(list.get(position)))
                .show();
    }

    @Override
    public void showDialog(String message) {
        // Any earlier waiting dialog is dismissed first, so mDialog holds at most one.
        dismissDialog();
        // Cancelling (back) stops waiting for the join.
        mDialog = ProgressDialog.show(this, "", message, true, true, dialog -> mPresenter.cancelConnecting());
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog is shown; nulling the field lets showDialog and onDestroy
        // tell that.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showProgressDialog(String content, boolean cancelable) {
        // Replaces any shown progress dialog. progress(true, 0) makes it indeterminate, and
        // cancelable decides whether back closes it.
        dismissProgressDialog();
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Left empty; this screen shows progress through showDialog and showProgressDialog.
     */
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
        // Both dialogs are dismissed before super.onDestroy, so no dialog window outlives the
        // activity.
        dismissDialog();
        dismissProgressDialog();
        super.onDestroy();
    }
}
