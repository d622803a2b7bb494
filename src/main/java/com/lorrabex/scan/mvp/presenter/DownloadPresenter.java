/*
 * Finds a Wi-Fi network with "flashair" in its SSID and joins it, then reports to the view through
 * flashWifiOk or connectError. searchFlashAirWifi is the entry point: it either turns Wi-Fi on,
 * returns early when the current network already qualifies, or calls findAndConnect, which reads
 * scan results and filters them by SSID and the wifiNames list. connectDevice starts a join, but
 * the outcome arrives later through NetworkConnectChangedReceiver, which setActivity registers.
 * The calls and the receiver share the wifiOpening and deviceConnecting flags, which tell the
 * receiver whether a broadcast belongs to a request this presenter made.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Drives finding and joining a Wi-Fi network whose SSID contains "flashair", optionally limited to
 * the names in wifiNames, and reports the outcome to the view through flashWifiOk or connectError.
 */
@ActivityScope
public class DownloadPresenter extends BasePresenter<DownloadContract.Model, DownloadContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private ImageLoader mImageLoader;
    /**
     * Set by setActivity and used to unregister the receiver in onDestroy, so setActivity must be
     * called before onDestroy.
     */
    private Activity mActivity;
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    private String connectType = "FARO";
    /**
     * True from the moment connectDevice starts a join until the receiver sees a completed
     * connection or cancelConnecting runs; while it is false, network state broadcasts are
     * ignored.
     */
    private boolean deviceConnecting;
    /**
     * Allowed SSIDs without quotes; an empty list means any SSID containing "flashair" qualifies.
     * It stays null until searchFlashAirWifi sets it, and findAndConnect, connectDevice and the
     * receiver all call size() on it.
     */
    private List<String> wifiNames;
    /**
     * True while this presenter has asked Wi-Fi to turn on, so the receiver reacts only to state
     * changes that follow its own request.
     */
    private boolean wifiOpening;

    @Inject
    public DownloadPresenter(DownloadContract.Model model, DownloadContract.View rootView
            , RxErrorHandler handler, Application application,
                             ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Registers for Wi-Fi state, network state and connectivity broadcasts on the given activity,
     * which is also the activity onDestroy unregisters from.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        IntentFilter action = new IntentFilter();
        action.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        action.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        action.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        activity.registerReceiver(networkConnectChangedReceiver, action);
    }

    /**
     * Only clears the flag, so the receiver stops reporting on the join in progress; the network
     * already passed to addWiFiNetwork is left as it is.
     */
    public void cancelConnecting() {
        deviceConnecting = false;
    }

    /**
     * @param forceConnect when already on a FlashAir network, disconnect from it before scanning
     */
    public void searchFlashAirWifi(boolean forceConnect, String connectType, List<String> wifiNames) {
        this.connectType = connectType;
        this.wifiNames = wifiNames;
        // When Wi-Fi is off, this only starts turning it on; the receiver continues with
        // findAndConnect(2500) once WIFI_STATE_ENABLED arrives.
        if (!WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        } else {
            if (WifiUtils.isFlashAir(mApplication) && forceConnect) {
                // After disconnecting, control falls through to findAndConnect(0), so a network is
                // scanned for and chosen again.
                WifiUtils.DisWiFi(mApplication);
            } else if (WifiUtils.isFlashAir(mApplication) && !forceConnect) {
                // An empty wifiNames accepts the current network; otherwise its SSID with quotes
                // stripped ("\"flashair_a\"" becomes "flashair_a") must be in the list. If it is
                // not, control falls through to a new scan.
                if (wifiNames.size() <= 0) {
                    mRootView.flashWifiOk(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""));
                    return;
                } else if (wifiNames.contains(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""))) {
                    mRootView.flashWifiOk(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""));
                    return;
                }
            }
            findAndConnect(0);
        }
    }

    /**
     * The delay is the wait between starting the scan and reading its results: 0 reads them right
     * away, and 2500 is used after Wi-Fi has just been turned on.
     */
    private void findAndConnect(int delay) {
        mRootView.showProgressDialog(mApplication.getString(R.string.scaning_wifi), false);
        WiFiUtil.getInstance(mApplication).startScan();
        Observable.just(1)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mRootView.dismissProgressDialog();
                    List<ScanResult> scanResults = WiFiUtil.getInstance(mApplication).getScanResults();
                    List<ScanResult> flashAirResults = new ArrayList<>();
                    for (ScanResult scanResult : scanResults) {
                        KLog.e(scanResult.SSID);
                        // Matching is case-sensitive String.contains; when wifiNames is not empty,
                        // the SSID must also equal one entry exactly.
                        if (scanResult.SSID.contains("flashair")) {
                            if (wifiNames.size() > 0) {
                                if (wifiNames.contains(scanResult.SSID)) {
                                    flashAirResults.add(scanResult);
                                }
                            } else {
                                flashAirResults.add(scanResult);
                            }
                        }
                    }
                    // With exactly one match the join starts without asking; with three matches,
                    // say, the user picks from the chooser dialog; with none the view gets a
                    // message and connectError.
                    if (flashAirResults.size() == 0) {
                        mRootView.showMessage(mApplication.getString(R.string.no_wifi));
                        mRootView.connectError();
                    } else if (flashAirResults.size() == 1) {
                        connectDevice(flashAirResults.get(0));
                    } else {
                        mRootView.showChooseWifiDialog(flashAirResults);
                    }
                }, e -> {
                    // Errors are only logged; the view gets no connectError, so the progress
                    // dialog has already been dismissed but nothing tells the user.
                    KLog.e(e);
                    e.printStackTrace();
                });
    }

    /**
     * If the current network already qualifies, reports flashWifiOk and returns without joining
     * scanResult. Otherwise it starts a join whose result the receiver reports later, not this
     * method. wifiNames must already be set by searchFlashAirWifi.
     */
    public void connectDevice(ScanResult scanResult) {
        if (WifiUtils.isSpecialWifi(mApplication)) {
            String ssid = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
            if (WifiUtils.isFlashAir(ssid)) {
                if (wifiNames.size() <= 0) {
                    mRootView.flashWifiOk(ssid);
                    return;
                } else if (wifiNames.contains(ssid)) {
                    mRootView.flashWifiOk(ssid);
                    return;
                }
            }
        }
        // Set before addWiFiNetwork so the receiver treats the broadcasts the join triggers as its
        // own.
        deviceConnecting = true;
        mRootView.showDialog(mApplication.getString(R.string.connecting_sdcasrd));
        WiFiUtil instance = WiFiUtil.getInstance(mApplication);
        KLog.e("addWiFiNetwork");
        instance.addWiFiNetwork(scanResult.SSID, "12345678", WiFiUtil.Data.WIFI_CIPHER_WPA2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the fields below are nulled, because the receiver reads
        // mApplication.
        mActivity.unregisterReceiver(networkConnectChangedReceiver);
        networkConnectChangedReceiver = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                boolean openFailed = false;
                // A missing extra defaults to 0, which is WifiManager.WIFI_STATE_DISABLING, so it
                // is handled like a disabling event.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Wi-Fi going off while wifiOpening is set means the opening begun by
                        // searchFlashAirWifi did not succeed; clearing the flag means a later off
                        // event sends no second connectError.
                        openFailed = wifiOpening;
                        wifiOpening = false;
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        openFailed = wifiOpening;
                        wifiOpening = false;
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (wifiOpening) {
                            wifiOpening = false;
                            // Waits 2500 ms after starting the scan before reading results, as the
                            // radio has only just come on.
                            findAndConnect(2500);
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (wifiOpening) {
                            mRootView.showProgressDialog(mApplication.getString(R.string.wifi_is_opening), false);
                        }
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        break;
                    default:
                        break;
                }
                // Reports connectError only when Wi-Fi went off while this presenter was
                // turning it on.
                if (openFailed) {
                    mRootView.connectError();
                }
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A missing NetworkInfo counts as not connected.
                boolean connected = info != null && info.getState() == NetworkInfo.State.CONNECTED;
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                // A network state broadcast without Wi-Fi info is reported as a failure only
                // while a join is in progress.
                if (wifiInfo == null) {
                    // deviceConnecting is not cleared here, so each such broadcast repeats
                    // connectError until cancelConnecting runs or a join completes.
                    if (deviceConnecting) {
                        //连接失败
                        mRootView.connectError();
                    }
                } else if (deviceConnecting) {
                    if (connected) {
                        // A network id of -1 means no configured network is attached; only a real
                        // id ends the join and clears deviceConnecting.
                        if (wifiInfo.getNetworkId() != -1) {
                            deviceConnecting = false;
                            mRootView.dismissDialog();
                            // WifiInfo.getSSID gives the name in quotes, so they are stripped
                            // before comparing with wifiNames. When the list is not empty and
                            // lacks the SSID, the dialog is dismissed and neither callback is
                            // sent.
                            if (wifiInfo.getSSID().contains("flashair")) {
                                if (wifiNames.size() > 0) {
                                    if (wifiNames.contains(wifiInfo.getSSID().replace("\"", ""))) {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                        mRootView.flashWifiOk(wifiInfo.getSSID().replace("\"", ""));
                                    }
                                } else {
                                    mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                    mRootView.flashWifiOk(wifiInfo.getSSID().replace("\"", ""));
                                }
                            } else {
                                // The join finished on a network whose SSID lacks "flashair", so
                                // the view gets an error message and connectError.
                                mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                mRootView.connectError();
                            }
                        }
                    }
                }
            }
        }
    }
}
