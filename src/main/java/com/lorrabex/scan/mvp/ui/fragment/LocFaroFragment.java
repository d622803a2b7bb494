/*
 * Shows the state of a Faro laser scanner for one standing position and lets the user start an
 * automatic scan, a manual scan or a point cloud view. Data loading and scanning are delegated to
 * the injected presenter, while refreshes and Wi-Fi connection go through the host activity, which
 * must implement FaroFragmentListen. Once initData runs, a main-thread handler re-reads
 * FaroStateManager every 1500 ms until onDestroyView cancels it. An automatic scan lists hotspot
 * clients in the 192.168.43.x range, picks one directly or by dialog, and then asks the presenter
 * to check whether a scan is running.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerLocFaroComponent;
import com.lorrabex.scan.di.module.LocFaroModule;
import com.lorrabex.scan.event.FaroChangeEvent;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.lorrabex.scan.mvp.presenter.LocFaroPresenter;
import com.lorrabex.scan.mvp.ui.activity.CloudPointWebActivity;
import com.lorrabex.scan.utils.FaroStateManager;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 定位Faro激光扫描
 */
public class LocFaroFragment extends BaseFragment<LocFaroPresenter> implements LocFaroContract.View,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_network_connection_state)
    TextView tvNetworkConnectionState;
    @BindView(R.id.iv_network_connection_state)
    ImageView ivNetworkConnectionState;
    @BindView(R.id.tv_computer_wifi_state)
    TextView tvComputerWifiState;
    @BindView(R.id.iv_computer_wifi_state)
    ImageView ivComputerWifiState;
    @BindView(R.id.iv_open_point_cloud)
    ImageView ivOpenPointCloud;
    /**
     * Set in onAttach to the host activity. Both refresh paths and the manual scan button call
     * through it.
     */
    private FaroFragmentListen mListen;

    /**
     * The four values are stored in arguments under these exact keys, and initData reads them back
     * under the same keys. Renaming a key on one side alone makes initData read null or zero.
     */
    public static LocFaroFragment newInstance(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId) {
        LocFaroFragment fragment = new LocFaroFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putLong("floorPlanPictureId", floorPlanPictureId);
        args.putString("projectName", projectName);
        args.putLong("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    private long projectId;
    private long floorPlanPictureId;
    private String standingPositionUUID;
    private String projectName;
    /**
     * Constructed without a Looper, so it posts to the looper of the thread that creates the
     * fragment. getFaroState reschedules itself on this handler.
     */
    private Handler mainHandler = new Handler();
    private boolean wifiChecked ;
    private String wifiNameCheckValue;
    String pointCloudOssPath;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLocFaroComponent
                .builder()
                .appComponent(appComponent)
                .locFaroModule(new LocFaroModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loc_faro, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        standingPositionUUID = getArguments().getString("standingPositionUUID");
        floorPlanPictureId = getArguments().getLong("floorPlanPictureId");
        projectName = getArguments().getString("projectName");
        projectId = getArguments().getLong("projectId");
        mPresenter.setUUid(standingPositionUUID, floorPlanPictureId, projectName, projectId);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getLocalFaroData();
        getFaroState();
    }

    /**
     * Shows the current scanner state and re-posts itself every 1500 ms, so the text refreshes
     * roughly every one and a half seconds for as long as the view exists. Only the exact
     * not-connected string turns the text red; any other value, including an empty one, shows
     * green.
     */
    private void getFaroState() {
        tvComputerWifiState.setText(FaroStateManager.getInstance().getFaroState());
        if (FaroStateManager.getInstance().getFaroState().equals("未连接")) {
            tvComputerWifiState.setTextColor(Color.RED);
        } else {
            tvComputerWifiState.setTextColor(Color.GREEN);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getFaroState();
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback on this handler. This stops the getFaroState
        // loop, which would otherwise keep writing to views of a destroyed layout.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setData(Object data) {
        if (data == null) {
            hideLoading();
            return;
        }
        mPresenter.refreshData((List) data);
    }

    /**
     * Keeps the fragment's own copy and the presenter's copy of the floor plan id in step.
     */
    public void refreshFloorId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
        mPresenter.setFloorPicId(floorPlanPictureId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FaroFragmentListen))
            throw new RuntimeException(context.toString()
                    + " must implement FaroFragmentListen");
        mListen = (FaroFragmentListen) context;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FaroChangeEvent event) {
        if (event.type == FaroChangeEvent.UPLOAD_STATE) {
            if (standingPositionUUID.equals(event.standUuid) && event.isUploadOk) {
                showLoading();
                mListen.faroRefresh();
            }
        }

    }
    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The spinner may be hidden after the view has been unbound, so the null check avoids
        // touching a released field.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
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
     * Walks the interfaces in the order the platform returns them and returns the first address
     * that is IPv4 and not loopback. It returns an empty string when nothing matches or any step
     * throws.
     */
    public String getNetworkIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    KLog.d(intf.getDisplayName() + "  " + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @OnClick({R.id.auto_scan_button, R.id.btn_manual_scan,R.id.iv_open_point_cloud})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_scan_button: {
                WiFiUtil wiFiUtil = WiFiUtil.getInstance(MyAppclication.getInstance());
                wiFiUtil.isWifiApEnabled();
                getNetworkIpAddress();
                // The previous hotspot choice is cleared before filtering. doScan sets it again
                // only once a device is chosen.
                ArrayList<String> connectedIP = wiFiUtil.getConnectedIP();
                wiFiUtil.setHotSpotIp(null);
                final List<String> list = new ArrayList<>();
                // keep hotspot clients only, skipping the gateway and broadcast addresses
                for (String ip : connectedIP) {
                    KLog.d("connectedIP:" + ip);
                    if (ip.startsWith("192.168.43.")) {
                        if ("192.168.43.1".equals(ip)||"192.168.43.255".equals(ip)){
                            continue;
                        }
                        list.add(ip);
                    }
                }
                // With no hotspot client left, the user only sees a message and no scan starts.
                if (list.isEmpty()){
                   showMessage("设备未连接热点");
                    return;
                }
                // A single client is scanned straight away. Two or more open a list dialog in
                // which the tapped row's text is used as the IP.
                if (list.size()==1){
                    doScan(wiFiUtil,list.get(0));
                }else {
                    new MaterialDialog.Builder(getActivity()).items(list).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                           doScan(wiFiUtil,(String)text);
                        }
                    }).show();
                }
                break;
            }
            case R.id.btn_manual_scan:
                // Manual scanning is handed to the host, which connects Wi-Fi with the auto-scan
                // flag off for this standing position.
                mListen.connectFaroWifi(true, false, standingPositionUUID);
                break;
            case R.id.iv_open_point_cloud:{
                // The extras are nested inside a Bundle stored under the key "bundle", so the
                // receiving activity must read them from there.
                Intent intent = new Intent(getActivity(),CloudPointWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("projectName",projectName);
                bundle.putString("pointPath",pointCloudOssPath);
                bundle.putString("pointCloudUrl",pointCloudUrl);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Records the chosen IP before anything else, so the scan uses it. If the presenter already
     * holds Faro data, the user must confirm replacing it first. Cancelling starts nothing but
     * leaves the IP recorded.
     */
    private void doScan(WiFiUtil wiFiUtil,String ip) {
        wiFiUtil.setHotSpotIp(ip);
        if (mPresenter.haveFaro()) {
            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.tip)).setMessage(getString(R.string.replace_faro)).setPositiveButton(getString(R.string.define), (dialog, which) -> {
                mPresenter.isFaroScanning();
            }).setNegativeButton(getString(R.string.cancel), null).show();
        } else {
            mPresenter.isFaroScanning();
        }
    }

    @Override
    public void onRefresh() {
        showLoading();
        mListen.faroRefresh();
    }

    MaterialDialog materialDialog;

    @Override
    public void showDialog(String msg) {
        // One progress dialog is reused; later calls change its message and show it again if it
        // was dismissed, and it cannot be cancelled by the user.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(getActivity()).content(msg).cancelable(false).progress(true, 0).show();
        } else {
            materialDialog.setContent(msg);
            if (!materialDialog.isShowing()) {
                materialDialog.show();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Can only follow at least one showDialog call, because that is where materialDialog is
        // created.
        materialDialog.dismiss();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Ties the presenter's Rx streams to this fragment's lifecycle, so they end with it.
        return bindToLifecycle();
    }
    @Override
    public void showToast(String s) {
        // Posts to the UI thread so the presenter can request a toast from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }
        });

    }
    private String pointCloudUrl;
    @Override
    public void setPointCloudUrl(String pointCloudUrl) {
        ivOpenPointCloud.setVisibility(View.VISIBLE);
        if (this.pointCloudUrl==null||!this.pointCloudUrl.contains(BaseUrl.wifiIp)){
            this.pointCloudUrl = pointCloudUrl;
        }
    }

    @Override
    public void getFaroDb(FaroEntity faroEntity) {

    }

    @Override
    public void refreshFaroDb(String standID) {
    }


    @Override
    public void setWifiState(String ssid, int check) {

    }
    @Override
    public void networkIsOk() {
        KLog.d("networkIsOk");
        tvNetworkConnectionState.setText(getString(R.string.net_ok));
        tvNetworkConnectionState.setTextColor(0xFF42B842);
        ivNetworkConnectionState.setImageResource(R.drawable.ic_internet);
    }
    @Override
    public void networkIsBad() {
        KLog.d("networkIsBad");
        tvNetworkConnectionState.setText(getString(R.string.no_net_1));
        tvNetworkConnectionState.setTextColor(0xFFDF9637);
        ivNetworkConnectionState.setImageResource(R.drawable.ic_no_internet);
    }
    @Override
    public void showFaroFileName(String name) {
        tvFileName.setText(name);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Callbacks the host activity must provide. onAttach enforces this, and the fragment calls
     * connectFaroWifi and faroRefresh.
     */
    public interface FaroFragmentListen {
        void connectFaroWifi(boolean isConnect, boolean isAutoScan, String stand);
        void faroFinish();
        void faroRefresh();
    }


}
