/*
 * Reads the camera's device info over HTTP, points the camera at a wireless access point, waits
 * until a ping succeeds again, and then registers the camera with the server.
 * getThetaInfoAndSetAccessPoint does the device work on an IO thread and passes the DeviceInfo to
 * the main thread. There it builds a prefixed serial number and, if WiFiUtil.isOpenNetwork returns
 * true, calls saveMyPhotographicEquipment. Every failure hides the view's loading indicator and
 * shows a message, and the save step hides the indicator whatever the outcome.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.CameraBindContract;
import com.lorrabex.scan.mvp2.model.CameraBindModel;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.WiFiUtil;
import com.socks.library.KLog;
import com.jalnevo.bean.Beans;
import com.jalnevo.model.DeviceInfo;
import com.jalnevo.network.HttpConnector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class CameraBindPresenter extends BasePresenter<CameraBindContract.View> implements CameraBindContract.Presenter {

    /**
     * Model that sends the save request; inside the first subscriber a local string also named
     * model hides this field.
     */
    private CameraBindModel model = new CameraBindModel();


    /**
     * Created on the first call and reused afterwards, so every later call talks to the base URL
     * built from Beans.IP_ADDRESS.
     */
    private HttpConnector mThetaConnector;

    public CameraBindPresenter(CameraBindContract.View view) {
        super(view);
    }

    @Override
    public void getThetaInfoAndSetAccessPoint() {
        addDispose(Observable.create((ObservableEmitter<DeviceInfo> emitter) -> {
            if (mThetaConnector == null) {
                mThetaConnector = new HttpConnector("http://" + Beans.IP_ADDRESS + "/", null);
            }

            DeviceInfo deviceInfo = mThetaConnector.getDeviceInfo();

            // An empty MAC address or serial number makes the info unusable for registration, so
            // the chain fails before any access point is configured.
            if (deviceInfo.getWlanMacAddress().isEmpty() || deviceInfo.getSerialNumber().isEmpty()) {
                emitter.onError(new Exception("获取设备信息失败"));
                return;
            }

            // The access point is set before finishWlan is called, and the reachability loop below
            // runs only after both calls return.
            mThetaConnector.setAccessPoints(deviceInfo.getDeviceVersion(), "scanhub", "YOUR_AP_PASSWORD");
            mThetaConnector.finishWlan();


            // wait until the network is reachable again, checking once per second
            int retryConnectTime = 10;

            // The do-while with pre-decrement pings at most 10 times: after the tenth failure
            // --retryConnectTime reaches 0 and the loop ends, so the error comes after about ten
            // one-second sleeps.
            do {
                // Exit status 0 means one ping reply arrived; the info is emitted and the lambda
                // returns, so the onError below is skipped and no onComplete is sent.
                if (Runtime.getRuntime().exec("ping -c 1 www.scanhub.example").waitFor() == 0) {
                    emitter.onNext(deviceInfo);
                    return;
                }
                Thread.sleep(1000);
            } while (--retryConnectTime > 0);

            emitter.onError(new Exception("网络连接失败, 无法保存设备信息"));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    DeviceInfo deviceInfo = o;

                    String serialNumber;
                    String model = deviceInfo.getModel();
                    // One exact model string gets the serial prefix "YN" and any other model gets
                    // "YL", so serial "12345" becomes "YN12345" or "YL12345".
                    if ("RICOH THETA Z1".equals(model)) {
                        serialNumber = String.format(Locale.CHINA, "YN%s", deviceInfo.getSerialNumber());
                    } else {
                        serialNumber = String.format(Locale.CHINA, "YL%s", deviceInfo.getSerialNumber());
                    }

                    // Only the MAC address and the prefixed serial, sent as the name, are filled
                    // in; brand, model, sample image and description stay null.
                    if (WiFiUtil.isOpenNetwork(mContext)) {
                        saveMyPhotographicEquipment(null, null, deviceInfo.getWlanMacAddress(), serialNumber, null, null);
                    } else {
                        mView.hideLoading();
                        mView.showMsg("网络连接失败，请确认网络状态后手动点击保存");
                    }
                }, e -> {
                    mView.hideLoading();
                    KLog.e(e);
                    mView.showMsg(e.getMessage());
                }));
    }

    /**
     * Forwards the server data to the view only when code equals BaseResponse.SUCCESS; any other
     * code shows the server message, and a thrown error shows its own message.
     */
    @Override
    public void saveMyPhotographicEquipment(String brand,
                                            String model,
                                            String macAddress,
                                            String name,
                                            String sampleImage,
                                            String description) {
        addDispose(this.model.saveMyPhotographicEquipment(brand, model, macAddress, name, sampleImage, description).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    mView.hideLoading();
                    if (bean.code == BaseResponse.SUCCESS) {
                        mView.saveMyPhotographicEquipmentRet(bean.data);
                    } else {
                        mView.showMsg(bean.getMsg());
                    }
                }, e -> {
                    mView.hideLoading();
                    KLog.e(e);
                    mView.showMsg(e.getMessage());
                }));
    }

}
