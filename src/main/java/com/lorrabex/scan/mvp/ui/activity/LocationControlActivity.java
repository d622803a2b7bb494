/*
 * Runs capture at one standing position by hosting three device tabs and relaying between them and
 * the presenter. initData reads the intent extras, builds the tabs in a fixed order, and starts
 * the presenter's local load and its Wi-Fi and network watches; the server records follow after
 * the pager's first layout. Tabs call in through their listener interfaces, which become presenter
 * calls, and the presenter answers through the View contract with dialogs, Wi-Fi state, data and
 * the new number. The result is set only in onBackPressed, so closing through a tab or killMyself
 * returns without it.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerLocationControlComponent;
import com.lorrabex.scan.di.module.LocationControlModule;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.presenter.LocationControlPresenter;
import com.lorrabex.scan.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocFaroFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Capture at one standing position of a plan, with a tab per device: the Faro scanner, the Theta
 * camera and the FlashAir camera. The tabs ask here to join a device's Wi-Fi; a joined Theta
 * opens the capture screen, whose picture comes back to the Theta tab, a joined Faro scanner the
 * screen of its scans. The menu edits the position's number. Extras as SiteNewActivity gives them
 * to the position screen: id, projectId, floorPlanPictureId, standingPositionUUID, standId,
 * projectName, uploadName. Result: SiteNewActivity.LOCATION_CODE, or its ID_CHANGE_CODE when the
 * number changed.
 */
public class LocationControlActivity extends BaseActivity<LocationControlPresenter> implements LocationControlContract.View,
        LocFaroFragment.FaroFragmentListen, LocThetaFragment.ThetaFragmentListen, CameraFragment.CameraFragmentListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Shows the Wi-Fi name the presenter reports; ivWifiState shows its state, which arrives as a
     * drawable resource id.
     */
    @BindView(R.id.tv_wifi_state)
    TextView tvWifiState;
    @BindView(R.id.iv_wifi_state)
    ImageView ivWifiState;
    @BindView(R.id.tv_network_state)
    TextView tvNetworkState;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Made once in initData and kept here so presenter results can go straight to each tab; the
     * pager holds these same instances.
     */
    private LocFaroFragment mFaroFragment;
    private LocThetaFragment mThetaFragment;
    private CameraFragment mCameraFragment;
    /**
     * Dialog for a Wi-Fi join; cancelling it calls the presenter's cancelConnecting. showDialog
     * dismisses any earlier one, so at most one is held.
     */
    private ProgressDialog mDialog;
    /**
     * Dialog for other waiting work, separate from the join dialog so each can be closed on its
     * own; showProgressDialog replaces rather than stacks it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set as the result on back; it starts as LOCATION_CODE and becomes ID_CHANGE_CODE once
     * changeIdOk runs, and nothing sets it back.
     */
    private int resultCode = SiteNewActivity.LOCATION_CODE;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the presenter with this activity as its view and injects it into
        // mPresenter, which initData relies on.
        DaggerLocationControlComponent
                .builder()
                .appComponent(appComponent)
                .locationControlModule(new LocationControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_location_control;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String uuid = intent.getStringExtra("standingPositionUUID");
        // A missing plan or project id arrives as -1, a missing standId as 0; these values are
        // passed on to the tabs and presenter unchanged.
        long floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", -1);
        long projectId = intent.getLongExtra("projectId", -1);
        String projectName = intent.getStringExtra("projectName");
        long standId = intent.getLongExtra("standId", 0);

        setSupportActionBar(mToolbar);
        // The title shows the "id" extra, 0 when absent; changeIdOk later swaps in the new number.
        setTitle(getString(R.string.location_control_title, String.valueOf(intent.getIntExtra("id", 0))));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The fragment order here must match the titles array: Faro first, Theta second, camera
        // third.
        mFaroFragment = LocFaroFragment.newInstance(uuid, floorPlanPictureId, projectName, projectId);
        mThetaFragment = LocThetaFragment.newInstance(uuid, floorPlanPictureId, projectName, projectId, standId);
        mCameraFragment = CameraFragment.newInstance(uuid, projectName, projectId, floorPlanPictureId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mFaroFragment);
        fragments.add(mThetaFragment);
        fragments.add(mCameraFragment);
        CharSequence[] titles = {getString(R.string.loc_tab_faro), getString(R.string.loc_tab_theta), getString(R.string.loc_tab_camera)};
        // A limit equal to the tab count keeps all three fragments alive while tabs are switched,
        // so presenter results reach tabs the user is not looking at.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);

        mPresenter.setActivity(this);
        // standId is narrowed to int here, so a value beyond int range would wrap.
        mPresenter.setInfo((int) standId, intent.getStringExtra("uploadName"));
        mPresenter.getLocalStandingData(uuid, floorPlanPictureId, standId, projectName, projectId);
        // Results of these two watches arrive through setWifiState and netWork.
        mPresenter.detectWifiConnect();
        mPresenter.detectNetworkState();
        // The pager makes the tabs at its first layout; the position's records go to them after it.
        mViewPager.post(mPresenter::getStandingAllData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location_control, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter does the change; when it succeeds it calls changeIdOk, which updates the
        // title and the result.
        if (item.getItemId() == R.id.action_edit_number) {
            mPresenter.changeStandId();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode here is the parameter, not the field. The capture screen started with
        // START_TAKE returns RESULT_TAKE with an ImageRow under "IMG_DATA", which becomes a
        // thumbnail on the Theta tab; any other reply is dropped.
        if (requestCode == ThetaMActivity.START_TAKE && resultCode == TakePhotoActivity.RESULT_TAKE && data != null) {
            ImageRow row = data.getParcelableExtra("IMG_DATA");
            if (row != null) {
                mThetaFragment.addThumb(row);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super, which finishes the activity, so a changed number is
        // reported to the caller.
        setResult(resultCode);
        super.onBackPressed();
    }

    // ---- the tabs ----

    @Override
    public void connectFaroWifi(boolean isConnect, boolean isAutoScan, String stand) {
        // Starts the presenter's Faro Wi-Fi search.
        mPresenter.searchFaroWifi();
    }

    @Override
    public void faroFinish() {
        // Closes without setting a result, unlike back.
        finish();
    }

    @Override
    public void faroRefresh() {
        // Reloads all of the position's records, so all three tabs get fresh data through
        // getAllStandData, not only the one that asked.
        mPresenter.getStandingAllData();
    }

    @Override
    public void connectThetaWifi(boolean checked, String wifiName) {
        mPresenter.searchWifi(checked, wifiName);
    }

    @Override
    public void thetaRefresh() {
        mPresenter.getStandingAllData();
    }

    @Override
    public void connectCameraFlashAirWifi(boolean shouldConnect, boolean isCheck, String wifiName) {
        // The tab's choice is passed on with the fixed device tag "CAMERA".
        mPresenter.searchFlashAirWifi(shouldConnect, "CAMERA", isCheck, wifiName);
    }

    @Override
    public void cameraRefresh() {
        mPresenter.getStandingAllData();
    }

    @Override
    public void cameraFinish() {
        finish();
    }

    // ---- the presenter ----

    @Override
    public void setWifiState(String wifiName, int state) {
        tvWifiState.setText(wifiName);
        ivWifiState.setImageResource(state);
    }

    @Override
    public void changeIdOk(String sn) {
        // From here on, back reports ID_CHANGE_CODE so the caller knows the number changed.
        resultCode = SiteNewActivity.ID_CHANGE_CODE;
        setTitle(getString(R.string.location_control_title, sn));
    }

    @Override
    public void connectTheta() {
        // A joined Theta only closes the join dialog here.
        dismissDialog();
    }

    @Override
    public void connectError(String wifiName) {
        // A failed join closes both dialogs, and only the camera tab is told.
        dismissDialog();
        dismissProgressDialog();
        mCameraFragment.connectError(wifiName);
    }

    @Override
    public void showChooseWifiDialog(List<ScanResult> list) {
        // Names are listed in scan order, so the picked row's position is also the index into list
        // for connectDevice.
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
    public void showProgressDialog(String content, boolean cancelable) {
        // Any dialog already shown is closed first; the new one is indeterminate with an empty
        // title.
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, "", content, true, cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showDialog(String message) {
        // Closes any earlier join dialog so its cancel listener cannot fire later.
        dismissDialog();
        // Cancelling (back) stops waiting for the join.
        mDialog = ProgressDialog.show(this, "", message, true, true, dialog -> mPresenter.cancelConnecting());
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void netWork(boolean status) {
        // true shows net_ok, false shows no_net_1.
        tvNetworkState.setText(status ? R.string.net_ok : R.string.no_net_1);
    }

    /** The position's records on the server, handed to the tabs; null when none came. */
    @Override
    public void getAllStandData(StandThetaResponse standThetaResponse) {
        // A null response, or a response with null data, gives every tab null; with data present
        // but faros null, only the Faro tab gets null and the others get their lists.
        StandThetaResponse.StandData data = standThetaResponse == null ? null : standThetaResponse.data;
        mFaroFragment.setData(data == null ? null : data.faros);
        mThetaFragment.setData(data == null ? null : data.thetas);
        mCameraFragment.setData(data == null ? null : data.cameras);
    }

    @Override
    public void flashWifiOk(String wifiName) {
        dismissDialog();
        // The join dialog closes first, then the camera tab gets the joined network's name.
        mCameraFragment.flashWifiOk(wifiName);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Rx streams the presenter composes with this stop at the matching lifecycle event of this
        // activity.
        return bindToLifecycle();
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
        // A null intent is rejected before any start.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super so no dialog window outlives the activity.
        dismissDialog();
        dismissProgressDialog();
        super.onDestroy();
    }
}
