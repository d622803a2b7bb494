/*
 * Drives the camera setup screen. Each public method starts an asynchronous call with its blocking
 * work on the RxJava IO scheduler and sends the result to the view on the Android main thread.
 * Success goes to a dedicated view callback, and failure goes to showMessage or the shared
 * throwableStr helper. Every subscription is registered through addDispose so the base presenter
 * can dispose it. The device method talks to the camera directly over HTTP and rewrites its access
 * point settings. When WiFiUtil.isOpenNetwork reports true, it chains into
 * saveMyPhotographicEquipment to store the result through the backend API.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactorySettingsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.WiFiUtil;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.Beans;
import com.jalnevo.model.DeviceInfo;
import com.jalnevo.network.HttpConnector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 相机设置界面处理模块
 */
@ActivityScope
public class FactorySettingsPresenter extends BasePresenter<FactorySettingsContract.Model, FactorySettingsContract.View> {

    /**
     * Of these four injected references, only mApplication is read here, as the context for
     * throwableStr and the network check. All four are nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private AlpcerApi mAlpcerApi;
    private Gson mGson;
    /**
     * Stays null until the first device query, which creates it on an IO thread. Later calls reuse
     * the same connector.
     */
    private HttpConnector mThetaConnector;

    /**
     * The gson argument goes into mGson. mThetaConnector is not set here.
     */
    @Inject
    public FactorySettingsPresenter(FactorySettingsContract.Model model, FactorySettingsContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , ImageLoader imageLoader, AppManager appManager
            , AlpcerApi alpcerApi, Gson gson) {
        super(model, rootView);
        mErrorHandler = errorHandler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;

        mAlpcerApi = alpcerApi;
        mGson = gson;
    }

    /**
     * 根据编号获取相机
     */
    public void getPhotographicEquipment(final String photographicEquipmentPN) {
        // The spinner is shown before subscribing and hidden first in both consumers. It is
        // therefore closed on success, on a non-success code and on a thrown error.
        mRootView.showLoading();
        addDispose(mAlpcerApi.getPhotographicEquipmentByOwnerPN(photographicEquipmentPN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        // Returns the requested number to the view together with response.data.
                        mRootView.getPhotographicEquipmentRet(photographicEquipmentPN, response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 获取我的相机
     */
    public void getMyPhotographicEquipment() {
        // Unlike the lookup above, nothing is shown before this request, yet both consumers still
        // call hideLoading.
        addDispose(mAlpcerApi.getMyPhotographicEquipment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.getMyPhotographicEquipmentRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * Passes the six values to the API as given, including nulls, which the device flow sends for
     * four of them. Success hands response.data to saveMyPhotographicEquipmentRet, a non-success
     * code shows the server message, and an error goes to throwableStr.
     */
    public void saveMyPhotographicEquipment(String sdCardId,
                                            String cameraBatteryId,
                                            String photographicEquipmentSN,
                                            String photographicEquipmentPN,
                                            String cameraVersion,
                                            String cameraName) {
        addDispose(mAlpcerApi.saveMyPhotographicEquipment(sdCardId
                , cameraBatteryId
                , photographicEquipmentSN
                , photographicEquipmentPN
                , cameraVersion
                , cameraName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.saveMyPhotographicEquipmentRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 获取设备信息并设置热点(仅限ricohTheta)
     */
    public void getThetaInfoAndSetAccessPoint() {
        // Everything inside create runs on an IO thread because of subscribeOn below. An exception
        // thrown here, from the connector or from the sleep, is routed by RxJava to the error
        // consumer.
        addDispose(Observable.create(emitter -> {
            if (mThetaConnector == null) {
                mThetaConnector = new HttpConnector("http://" + Beans.IP_ADDRESS + "/", null);
            }
            DeviceInfo deviceInfo = mThetaConnector.getDeviceInfo();
            // The reply counts as valid only when both the WLAN MAC address and the serial number
            // are non-empty. Otherwise the stream fails with a fixed message that the error
            // consumer shows.
            if (!deviceInfo.getWlanMacAddress().isEmpty() && !deviceInfo.getSerialNumber().isEmpty()) {
                // Sends the device version from the same reply with the fixed network name and
                // password, then finishes the WLAN session.
                mThetaConnector.setAccessPoints(deviceInfo.getDeviceVersion(), "scancam", "AP_PASSWORD_PLACEHOLDER");
                mThetaConnector.finishWlan();
                // Blocks the IO thread for 4000 ms, so the view callbacks below run at least four
                // seconds after finishWlan returns.
                Thread.sleep(4000);
                emitter.onNext(deviceInfo);
            } else {
                emitter.onError(new Exception("获取设备信息失败"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DeviceInfo deviceInfo = (DeviceInfo) result;
                    String photographicEquipmentSN;
                    // Chooses a two-letter serial prefix by model. For serial 12345, the exact
                    // model string tested here gives YN12345, and any other model gives YL12345.
                    if ("RICOH THETA Z1".equals(deviceInfo.getModel())) {
                        photographicEquipmentSN = String.format(Locale.CHINA, "YN%s", deviceInfo.getSerialNumber());
                    } else {
                        photographicEquipmentSN = String.format(Locale.CHINA, "YL%s", deviceInfo.getSerialNumber());
                    }
                    mRootView.getThetaInfoAndSetAccessPointRet(photographicEquipmentSN, deviceInfo.getWlanMacAddress());
                    // If the check passes, the save call follows and its consumers close the
                    // spinner, with the MAC address as the third argument and the prefixed serial
                    // as the fourth. Otherwise the spinner is closed here and the user is told to
                    // save by hand.
                    if (WiFiUtil.isOpenNetwork(mApplication)) {
                        saveMyPhotographicEquipment(null, null, deviceInfo.getWlanMacAddress(), photographicEquipmentSN, null, null);
                    } else {
                        mRootView.hideLoading();
                        mRootView.showMessage("网络连接失败，请确认网络状态后手动点击保存");
                    }
                }, throwable -> {
                    // Unlike the API methods, this shows the raw exception message instead of
                    // calling throwableStr, so the fixed emitter message reaches the user
                    // unchanged.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    mRootView.showMessage(throwable.getMessage());
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
