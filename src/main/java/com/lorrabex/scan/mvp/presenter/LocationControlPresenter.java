/*
 * Connects the phone to a device's Wi-Fi network and then opens the matching capture or control
 * screen, alongside side jobs: showing the current Wi-Fi name every five seconds, pinging a host
 * every ten seconds to report internet reachability, renumbering a standing position locally and
 * on the server, and fetching a standing position's data. The search methods set mode fields
 * (isFaro, isFlashair, checked, wifiName), then either turn Wi-Fi on or scan, filter the scan by
 * SSID, and connect to a single match or hand several to the view. A broadcast receiver registered
 * in setActivity reads the same fields, plus wifiOpening and deviceConnecting, to resume a scan
 * once Wi-Fi is on and to decide what to launch once a connection comes up. setActivity must run
 * before any search, and getLocalStandingData before anything that uses the standing position UUID
 * or sends project extras.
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
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.ui.activity.FaroControlActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Activity-scoped presenter whose fields hold the mode chosen by the latest search call and the
 * ids forwarded as extras to the photo screen.
 */
@ActivityScope
public class LocationControlPresenter extends BasePresenter<LocationControlContract.Model, LocationControlContract.View> {

    //Presenter 需要的工具类
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private WifiManager mWifiManager;
    private ScanApi mScanApi;
    private Activity mActivity;
    private StandingsDao mStandDao;
    /**
     * Created and registered in setActivity, unregistered in onDestroy.
     */
    NetworkConnectChangedReceiver networkConnectChangedReceiver;
    /**
     * wifiOpening is set when a search has to turn Wi-Fi on, and the receiver uses it to start a
     * delayed scan on WIFI_STATE_ENABLED; deviceConnecting is set by connectDevice and gates the
     * launch step in the receiver's network-state branch.
     */
    boolean wifiOpening, deviceConnecting;
    /**
     * Together these pick the SSID filter: FARO mode keeps names containing "LLS", FlashAir mode
     * keeps names containing "flashair", and with neither set names containing "THETA" are kept.
     */
    boolean isFaro, isFlashair;
    private long locationId;
    private String projectName;
    /**
     * Filled by getLocalStandingData and sent as extras to TakePhotoActivity; the UUID is also the
     * key for the local and server lookups.
     */
    private String standingPositionUUID;
    private long projectId;

    private long floorPlanPictureId;
    /**
     * standId comes from setInfo and is the base for the offset computed in showEditDialog, which
     * also stores that offset in idLess.
     */
    private int standId;
    private int idLess;
    private Disposable mDisposable;
    private String uploadName;
    /**
     * When checked is true and wifiName is non-empty, only the network whose SSID equals wifiName
     * is accepted; an empty wifiName accepts any network of the current type.
     */
    private boolean checked;
    private String wifiName;
    private String connectType = "FARO";

    @Inject
    public LocationControlPresenter(LocationControlContract.Model model, LocationControlContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi mScanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = mScanApi;
        // WifiManager is taken from the application context and is read only by detectWifiConnect;
        // the DAO is created here rather than injected.
        this.mWifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        this.mStandDao = new StandingsDao();
    }

    /**
     * Registers for three actions, but onReceive acts only on the Wi-Fi state and network state
     * ones; connectivity broadcasts match neither branch and do nothing.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver=new NetworkConnectChangedReceiver();
        mActivity.registerReceiver(networkConnectChangedReceiver, filter);
    }

    /**
     * Unregisters with the activity passed to setActivity, so setActivity must have run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(networkConnectChangedReceiver);
        networkConnectChangedReceiver=null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mActivity = null;

    }

    /**
     * Changes the floor id carried by every later photo-screen intent.
     */
    public void refreshFloorId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }


    /**
     * standId is the number the edit dialog treats as current; uploadName limits the later-stands
     * check in changeStandId to that uploader.
     */
    public void setInfo(int standId, String uploadName) {
        this.standId = standId;
        this.uploadName = uploadName;
    }

    /**
     * Only starts joining the network; completion is handled by the receiver, which sees
     * deviceConnecting and, once connected with a valid network id, dismisses this dialog and
     * launches the next screen.
     */
    public void connectDevice(ScanResult scanResult) {
        KLog.e("connectDevice");
        deviceConnecting = true;
        if (isFlashair) {
            mRootView.showDialog(mApplication.getString(R.string.connecting_sdcasrd));
        } else {
            mRootView.showDialog(isFaro ? mApplication.getString(R.string.connecting_faro) : mApplication.getString(R.string.connecting_theta));
        }

        // FlashAir networks use a fixed password; other networks use a password derived from the
        // SSID by CustomUtils.strNum, and every network is added as WPA2.
        String password = isFlashair ? "12345678" : CustomUtils.strNum(scanResult.SSID);
        KLog.e("addWiFiNetwork  " + password);
        WiFiUtil.getInstance(mApplication).addWiFiNetwork(scanResult.SSID,
                password,
                WiFiUtil.Data.WIFI_CIPHER_WPA2);

    }

    /**
     * With the flag cleared, a later connected broadcast still updates status but launches nothing
     * and leaves the connecting dialog alone.
     */
    public void cancelConnecting() {
        deviceConnecting = false;
    }


    /**
     * Opens the photo screen straight away with the current extras and no Wi-Fi check; it uses
     * startActivity, so unlike the START_TAKE paths no result comes back.
     */
    public void test() {
        Intent intent = new Intent(mApplication, TakePhotoActivity.class);
        intent.putExtra("standingPositionUUID", standingPositionUUID);
        intent.putExtra("locationId", locationId);
        intent.putExtra("floorPlanPictureId", floorPlanPictureId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        mActivity.startActivity(intent);
    }

    public void searchWifi(boolean checked, String wifiName) {
        // Clears both flags so the scan filter keeps only THETA networks.
        isFaro = isFlashair = false;
        this.checked = checked;
        this.wifiName = wifiName;
        //查看wifi是否打开
        if (WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            // getSSID usually returns the name wrapped in double quotes, which is why the wifiName
            // comparison below strips them first.
            WifiInfo connectionInfo = WifiUtils.getWifi(mApplication);
            String ssid = connectionInfo.getSSID();
            int networkId = connectionInfo.getNetworkId();
            //判断连接的wifi和界面是否相符
            if (!ssid.contains("THETA") || networkId == -1) {
                WifiUtils.DisWiFi(mApplication);
                //智能扫描连接wifi
                findAndConnect(0);
            } else if (!checked ) {
                mRootView.flashWifiOk(ssid);
                mRootView.connectTheta();
                Intent intent = new Intent(mApplication, TakePhotoActivity.class);
                intent.putExtra("standingPositionUUID", standingPositionUUID);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                intent.putExtra("locationId", locationId);
                mActivity.startActivityForResult(intent, ThetaMActivity.START_TAKE);
            } else if (ssid.replace("\"", "").equals(wifiName)) {
                mRootView.flashWifiOk(ssid);
                mRootView.connectTheta();
                Intent intent = new Intent(mApplication, TakePhotoActivity.class);
                intent.putExtra("standingPositionUUID", standingPositionUUID);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                intent.putExtra("locationId", locationId);
                mActivity.startActivityForResult(intent, ThetaMActivity.START_TAKE);
            } else {
                WifiUtils.DisWiFi(mApplication);
                //智能扫描连接wifi
                findAndConnect(0);
            }
        } else {
            // Wi-Fi is off: the receiver sees wifiOpening and starts the scan itself once Wi-Fi
            // reports enabled.
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        }
    }

    /**
     * Unlike the THETA and FlashAir searches, the current connection is never inspected; with
     * Wi-Fi on it always scans.
     */
    public void searchFaroWifi() {
        isFaro = true;
        isFlashair = false;
        if (WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            findAndConnect(0);
        } else {
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        }
    }

    /**
     * Polls at once and then every five seconds on the main thread and is disposed with the
     * presenter; "<unknown ssid>" is what WifiManager reports with no connection, and the shown
     * name keeps any quotes from getSSID.
     */
    public void detectWifiConnect() {
        addDispose(Observable
                .interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String ssidOne = mWifiManager.getConnectionInfo().getSSID();
                        if ("<unknown ssid>".equals(ssidOne)) {
                            mRootView.setWifiState(mApplication.getString(R.string.no_connect_wifi), R.drawable.ic_no_wifi);
                        } else {
                            mRootView.setWifiState(mApplication.getString(R.string.connected) + ssidOne, R.drawable.ic_wifi);
                        }
                    }
                }));
    }

    /**
     * Both streams are bound to the view's lifecycle through life(); an exception from exec or
     * waitFor reaches the error consumer, which logs it and ends the polling.
     */
    public void detectNetworkState() {
        Subject<Integer> subject = PublishSubject.create();
        subject.observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(r -> mRootView.netWork(((int) r) == 0), e -> KLog.e(e));
        // Runs on an io thread because exec, readLine and waitFor all block for up to the ping
        // deadline.
        Observable.interval(0, 10, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(t -> {
                    //通过ping外网来判断是否有网络连接
                    Process p = Runtime.getRuntime().exec("ping -c 4 -w 4 " + BaseUrl.PING_HOST); //这个命令代表最多ping 4次，超时时间4秒
                    InputStream input = p.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(input));
                    StringBuffer stringBuffer = new StringBuffer();
                    String content = null;
                    // Reads the ping output until the process closes it, so this loop alone can
                    // take up to the four-second deadline.
                    while ((content = in.readLine()) != null) {
                        stringBuffer.append(content);
                    }
                    WatchThread watch = new WatchThread(p);
                    watch.start();
                    // The exit status is 0 when at least one reply arrived and non-zero otherwise,
                    // so netWork receives true only when the host answered.
                    int status = p.waitFor();
                    watch.setOver(true);
                    // The result reaches the view through the subject's single subscriber on the
                    // main thread.
                    subject.onNext(status);
                }, t -> KLog.e(t));

    }

    /**
     * Sets FlashAir mode without clearing isFaro; the scan filter skips the FARO and THETA checks
     * whenever isFlashair is true, and reConnect forces a fresh scan even when already on a
     * FlashAir network.
     */
    public void searchFlashAirWifi(boolean reConnect, String connectType, boolean checked, String wifiName) {
        isFlashair = true;
        this.connectType = connectType;
        this.wifiName = wifiName;
        this.checked = checked;
        //查看wifi是否打开
        if (WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            WifiInfo connectionInfo = WifiUtils.getWifi(mApplication);
            // Quotes are stripped once here, so the comparisons below and flashWifiOk use the bare
            // name.
            String ssid = connectionInfo.getSSID().replace("\"", "");
            int networkId = connectionInfo.getNetworkId();
            KLog.e("reConnect:" + reConnect + " ssid:" + ssid + "  netId:" + networkId);
            //判断连接的wifi和界面是否相符
            if ((WifiUtils.isFlashAir(ssid) && reConnect && networkId != -1)) {
                WifiUtils.DisWiFi(mApplication);
                //智能扫描连接wifi
                findAndConnect(0);
            } else if (WifiUtils.isFlashAir(ssid) && !reConnect && networkId != -1) {
                if (!checked) {
                    mRootView.flashWifiOk(ssid);
                } else {
                    if (wifiName.isEmpty()) {
                        mRootView.flashWifiOk(ssid);
                    } else {
                        if (ssid.equals(wifiName)) {
                            mRootView.flashWifiOk(ssid);
                        } else {
                            //智能扫描连接wifi
                            findAndConnect(0);
                        }
                    }
                }
            } else {
                //智能扫描连接wifi
                findAndConnect(0);
            }
        } else {
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        }
    }

    /**
     * Decides on an io thread whether this stand's number may be edited: if the same uploader has
     * stands on the same floor created after this one, only a message is shown, otherwise the edit
     * dialog opens.
     */
    public void changeStandId() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // get(0) throws when no local row has this UUID; the exception reaches the error
                // consumer and is only logged.
                StandingEntity standingsByStandUUIDId = mStandDao.getStandingsByStandUUIDId(standingPositionUUID).get(0);
                long standingPositionCreateTime = standingsByStandUUIDId.getStandingPositionCreateTime();
                long floorPlanPictureId = standingsByStandUUIDId.getFloorPlanPictureId();
                List<StandingEntity> standingsByPictureIdAndUserAndAfterTime =
                        mStandDao.getStandingsByPictureIdAndUserAndAfterTime(floorPlanPictureId, uploadName, standingPositionCreateTime);
                // 1 means later stands exist and the edit is refused; 2 opens the dialog.
                if (standingsByPictureIdAndUserAndAfterTime.size() > 0) {
                    emitter.onNext(1);
                } else {
                    emitter.onNext(2);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if (((int) o) == 1) {
                        mRootView.showMessage(mApplication.getString(R.string.can_edit_new));
                    } else {
                        showEditDialog();
                    }
                }, e -> KLog.e(e));
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, only by its buttons; pressing OK
     * with an empty field closes it with no change.
     */
    private void showEditDialog() {
        View dialog = mActivity.getLayoutInflater().inflate(R.layout.set_id_dialog_layout, null);
        EditText editText = (EditText) dialog.findViewById(R.id.id_edit);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mApplication.getString(R.string.edit_num))
                .setView(dialog)
                .setCancelable(false)
                .setPositiveButton(mApplication.getString(R.string.define), (d, which) -> {
                    String s = editText.getText().toString();
                    if (s.isEmpty()) {
                        return;
                    }
                    int edit = Integer.parseInt(s);
                    Observable.create(new ObservableOnSubscribe<StandingEntity>() {
                        @Override
                        public void subscribe(ObservableEmitter<StandingEntity> emitter) throws Exception {
                            StandingEntity standingEntity = mStandDao.getStandingsByStandUUIDId(standingPositionUUID).get(0);
                            // The stored offset moves by the difference between the typed and
                            // current numbers: with standId 5 and a stored offset of 0, typing 8
                            // stores 3.
                            idLess = edit - standId + standingEntity.getStandAddIdNum();
                            KLog.e("修改编号 idLess：" + idLess + "  edit:" + edit);
                            standingEntity.setStandAddIdNum(idLess);
                            standingEntity.setUserSetViewId(edit);
                            // The local row is written before the server call, and is not restored
                            // if the request later fails.
                            mStandDao.updateStandingEntity(standingEntity);
                            emitter.onNext(standingEntity);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life())
                            .subscribe(o -> {
                                        StandingEntity standingEntity = o;
                                        // The request sends the UUID, edit time, offset and user
                                        // number from the updated row; subscribeOn makes it run on
                                        // io and the result is handled on the main thread.
                                        mScanApi.changeStandAddId(standingEntity.getStandingPositionUUID(),
                                                standingEntity.getEditTime(),
                                                standingEntity.getStandAddIdNum(),
                                                standingEntity.getUserSetViewId())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .compose(mRootView.life())
                                                .subscribe(response -> {
                                                    // On success the view gets the server's message and
                                                    // the typed text for display.
                                                    if (response.code == BaseResponse.SUCCESS) {
                                                        mRootView.showMessage(response.message);
                                                        mRootView.changeIdOk(s);
                                                    } else {
                                                        mRootView.showMessage(mApplication.getString(R.string.edit_error));
                                                    }
                                                }, e -> {
                                                    KLog.e(e);
                                                    // The error message includes the throwable's string
                                                    // form.
                                                    mRootView.showMessage(mApplication.getString(R.string.edit_error) + e);
                                                });
                                    }, e -> {
                                        KLog.e(e);
                                        mRootView.showMessage(mApplication.getString(R.string.edit_error));
                                    }
                            );
                }).setNegativeButton(mApplication.getString(R.string.cancel), null)
                .show();
    }


    /**
     * Every search calls this with 0, so the list is read right after startScan and holds whatever
     * results the system already had; the receiver passes 2500 ms after Wi-Fi turns on.
     */
    private void findAndConnect(int delay) {
        mRootView.showProgressDialog(mApplication.getString(R.string.scaning_wifi), false);
        WiFiUtil.getInstance(mApplication).startScan();
        Observable.just(1).delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //打印错误
                        throwable.printStackTrace();
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object integer) throws Exception {
                // Closes the scanning dialog opened at the top before the results are judged.
                mRootView.dismissProgressDialog();
                List<ScanResult> scanResults = WiFiUtil.getInstance(mApplication).getScanResults();
                KLog.e("scanResults:" + scanResults.size());
                List<ScanResult> filterResults = new ArrayList<>();
                for (ScanResult scanResult : scanResults) {
                    KLog.e(scanResult.SSID);
                    if (!isFlashair) {
                        //过滤相机类型
                        if (isFaro && scanResult.SSID.contains("LLS")) {
                            filterResults.add(scanResult);
                        }

                        if (!isFaro && scanResult.SSID.contains("THETA")) {
                            // Same rule as for FlashAir below: a non-empty wifiName needs an exact
                            // match, an empty one accepts every THETA network.
                            if (checked) {
                                if (!wifiName.isEmpty()) {
                                    if (scanResult.SSID.equals(wifiName)) {
                                        filterResults.add(scanResult);
                                    }
                                } else {
                                    filterResults.add(scanResult);
                                }

                            } else {
                                filterResults.add(scanResult);
                            }
                        }
                    }
                    if (isFlashair && scanResult.SSID.contains("flashair")) {
                        if (checked) {
                            if (!wifiName.isEmpty()) {
                                if (scanResult.SSID.equals(wifiName)) {
                                    filterResults.add(scanResult);
                                }
                            } else {
                                filterResults.add(scanResult);
                            }
                        } else {
                            filterResults.add(scanResult);
                        }
                    }
                }
                // No match reports an error, exactly one is joined automatically, and two or more
                // go to the view's chooser.
                if (filterResults.size() == 0) {
                    mRootView.showMessage(mApplication.getString(R.string.no_wifi));
                    KLog.e("connectErorr");
                    mRootView.connectError(mApplication.getString(R.string.no_wifi));
                } else if (filterResults.size() == 1) {
                    connectDevice(filterResults.get(0));
                } else {
                    mRootView.showChooseWifiDialog(filterResults);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.e(throwable);

            }
        });
    }

    /**
     * Only stores the five values for later intents and lookups; nothing is loaded here.
     */
    public void getLocalStandingData(String standingPositionUUID, long floorPlanPictureId, long locationId, String projectName, long projectId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.locationId = locationId;
        this.projectName = projectName;
        this.projectId = projectId;
    }
    
    public void getStandingAllData() {
        // Kept in a field and added to the presenter's disposables so the request is cleared with
        // the presenter; a new request drops the one still on its way, so an older answer never
        // lands last.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mScanApi.getStandingPositionByUUID(standingPositionUUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StandThetaResponse>() {
                    @Override
                    public void accept(StandThetaResponse standThetaResponse) throws Exception {
                        // A non-success code and a request error both hand null to the view; only
                        // the error path also calls throwableStr and hides loading.
                        if (standThetaResponse.code == BaseResponse.SUCCESS) {
                            mRootView.getAllStandData(standThetaResponse);
                        } else {
                            mRootView.getAllStandData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.getAllStandData(null);
                        throwableStr(mApplication, throwable);
                        mRootView.hideLoading();

                    }
                });
        addDispose(mDisposable);
    }

    /**
     * Collects a process's output lines on its own thread until setOver(true) is called.
     */
    class WatchThread extends Thread {


        Process process;
        boolean over;
        ArrayList<String> stream;

        public WatchThread(Process process) {
            this.process = process;
            this.over = false;
            stream = new ArrayList<String>();
        }

        @Override
        public void run() {
            try {
                if (process == null) {
                    return;
                }
                // hasNextLine blocks until a line arrives or the stream ends; the outer loop
                // repeats until over is set.
                Scanner scan = new Scanner(process.getInputStream());
                while (process != null && !over) {
                    while (scan.hasNextLine()) {
                        String line = scan.nextLine();
                        // Keeps only lines with non-whitespace content.
                        if (line.trim() != null && !line.trim().equals("")) {
                            stream.add(line);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void setOver(boolean over) {
            this.over = over;
        }

        public ArrayList<String> getStream() {
            return stream;
        }

    }

    /**
     * Inner class so it can read the presenter's mode fields and reach the view; it handles Wi-Fi
     * state changes and network state changes separately.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to 0, which is the value of WIFI_STATE_DISABLING, so it
                // is handled like a disabling state.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                KLog.e(wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Clearing the pending open means the check below reports a disconnect.
                        wifiOpening = false;

                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        // Wi-Fi came on because a search asked for it: scan after 2.5 seconds, and
                        // return so no disconnect is reported.
                        if (wifiOpening) {
                            wifiOpening = false;
                            //连接扫描
                            findAndConnect(2500);
                            return;
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        // While enabling, wifiOpening stays set, so only the dialog text changes
                        // and no disconnect is reported.
                        if (wifiOpening) {
                            mRootView.showProgressDialog(mApplication.getString(R.string.wifi_is_opening), true);
                        }
                        break;
                }
                // Runs after every state change, so any state reached while no open is pending
                // reports a disconnect.
                if (!wifiOpening) {
                    KLog.e("connectErorr");
                    mRootView.connectError(mApplication.getString(R.string.wifi_disconnected));
                }

            }
            // First reports link status from the SSID, then, if a connect is pending, finishes it.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only NetworkInfo state CONNECTED counts; connecting or disconnected states leave
                // isConnected false.
                boolean isConnected = networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                // No WifiInfo extra is treated as a lost link, and the rest of the branch is
                // skipped.
                if (wifiInfo == null) {
                    mRootView.connectError(mApplication.getString(R.string.wifi_disconnected));
                    return;
                }
                String connectedSsid = wifiInfo.getSSID();
                // In FlashAir mode a flashair network is accepted or rejected by the wifiName rule
                // with quotes stripped.
                if (connectedSsid.contains("flashair") && isFlashair) {
                    if (checked) {
                        if (!wifiName.isEmpty()) {
                            if (connectedSsid.replace("\"", "").equals(wifiName)) {
                                mRootView.flashWifiOk(connectedSsid);
                            } else {
                                KLog.e("connectErorr");
                                mRootView.connectError(mApplication.getString(R.string.wifi_disconnected));
                            }
                        } else {
                            mRootView.flashWifiOk(connectedSsid);
                        }
                    } else {
                        mRootView.flashWifiOk(connectedSsid);
                    }
                } else if (!connectedSsid.contains("THETA") && !(isFaro && connectedSsid.contains("LLS"))) {
                    KLog.e("connectErorr");
                    mRootView.connectError(mApplication.getString(R.string.wifi_disconnected));
                }
                // The launch step runs once per connectDevice call: the flag is cleared on the
                // first connected event with a valid network id.
                if (deviceConnecting) {
                    KLog.e("ssid" + connectedSsid + "  netId:" + wifiInfo.getNetworkId());
                    if (isConnected && wifiInfo.getNetworkId() != -1) {
                        deviceConnecting = false;
                        mRootView.dismissDialog();
                        // FARO mode on an LLS network opens the FARO control screen through the
                        // view.
                        if (connectedSsid.contains("LLS") && isFaro) {
                            mRootView.launchActivity(new Intent(mApplication, FaroControlActivity.class));
                        } else if (connectedSsid.contains("THETA") && !isFlashair) {
                            if (checked) {
                                if (!wifiName.isEmpty()) {
                                    if (connectedSsid.replace("\"", "").equals(wifiName)) {
                                        mRootView.flashWifiOk(connectedSsid);
                                        mRootView.connectTheta();
                                        Intent takePhotoIntent = new Intent(mApplication, TakePhotoActivity.class);
                                        takePhotoIntent.putExtra("standingPositionUUID", standingPositionUUID);
                                        takePhotoIntent.putExtra("locationId", locationId);
                                        takePhotoIntent.putExtra("floorPlanPictureId", floorPlanPictureId);
                                        takePhotoIntent.putExtra("projectName", projectName);
                                        takePhotoIntent.putExtra("projectId", projectId);
                                        mActivity.startActivityForResult(takePhotoIntent, ThetaMActivity.START_TAKE);
                                    } else {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                        KLog.e("connectErorr");
                                        mRootView.connectError(mApplication.getString(R.string.connect_err));
                                    }
                                } else {
                                    mRootView.connectTheta();
                                    mRootView.flashWifiOk(connectedSsid);
                                    Intent takePhotoIntent = new Intent(mApplication, TakePhotoActivity.class);
                                    takePhotoIntent.putExtra("standingPositionUUID", standingPositionUUID);
                                    takePhotoIntent.putExtra("locationId", locationId);
                                    takePhotoIntent.putExtra("floorPlanPictureId", floorPlanPictureId);
                                    takePhotoIntent.putExtra("projectName", projectName);
                                    takePhotoIntent.putExtra("projectId", projectId);
                                    mActivity.startActivityForResult(takePhotoIntent, ThetaMActivity.START_TAKE);
                                }
                            } else {
                                mRootView.connectTheta();
                                mRootView.flashWifiOk(connectedSsid);
                                Intent takePhotoIntent = new Intent(mApplication, TakePhotoActivity.class);
                                takePhotoIntent.putExtra("standingPositionUUID", standingPositionUUID);
                                takePhotoIntent.putExtra("locationId", locationId);
                                takePhotoIntent.putExtra("floorPlanPictureId", floorPlanPictureId);
                                takePhotoIntent.putExtra("projectName", projectName);
                                takePhotoIntent.putExtra("projectId", projectId);
                                mActivity.startActivityForResult(takePhotoIntent, ThetaMActivity.START_TAKE);
                            }
                        } else if (isFlashair && connectedSsid.contains("flashair")) {
                            if (checked) {
                                if (!wifiName.isEmpty()) {
                                    if (connectedSsid.replace("\"", "").equals(wifiName)) {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                        mRootView.flashWifiOk(connectedSsid);
                                    } else {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                        KLog.e("connectErorr");
                                        mRootView.connectError(mApplication.getString(R.string.connect_err));
                                    }
                                } else {
                                    mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                    mRootView.flashWifiOk(connectedSsid);
                                }
                            } else {
                                mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                mRootView.flashWifiOk(connectedSsid);
                            }
                        } else {
                            mRootView.showMessage(mApplication.getString(R.string.connect_err));
                            KLog.e("connectErorr");
                            mRootView.connectError(mApplication.getString(R.string.connect_err));
                        }
                    }
                }
            }
        }
    }
}
