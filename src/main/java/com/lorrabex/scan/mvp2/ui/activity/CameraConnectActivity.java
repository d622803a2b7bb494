/*
 * Shows the bound camera and connects to it. The camera id, change link and connect row appear
 * only when a saved device has a non-empty username. "Change" opens CameraBindActivity for a
 * result, and a successful bind refreshes the display and goes straight into connecting.
 * Connecting stores the camera's IP; a background loop then polls DeviceStateManager once a second
 * for up to ten checks, and the main thread turns the emitted code into a message or the success
 * screen. Delayed tasks and Rx subscriptions are held in handler and disposables, which dialog
 * cancel and onDestroy clear.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.utils.CameraManager;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jalnevo.bean.Beans;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CameraConnectActivity extends BaseActivity {
    private static final int REQUEST_CODE_BIND = 0x3;
    @BindView(R.id.tv_binding_state)
    TextView tvBindingState;
    @BindView(R.id.tv_camera_id)
    TextView tvCameraId;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_connect)
    LinearLayout llConnect;

    private final Handler handler = new Handler();
    /**
     * Holds every connect subscription. Clearing it, from the progress dialog's cancel or from
     * onDestroy, disposes the poll so its result never reaches the screen.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getResId() {
        return R.layout.activity_cameraconnect;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initFragment() {
        // Without a saved device showCameraId is not called, and the views keep their layout
        // defaults.
        if (DeviceUtils.getInstance().hasThetaDevice()) {
            showCameraId(DeviceUtils.getInstance().getThetaDevice().username);
        }
    }

    /**
     * An empty or null username hides the connect row, so connecting is offered only for a camera
     * with a known id.
     */
    private void showCameraId(String username) {
        if (!TextUtils.isEmpty(username)) {
            tvCameraId.setText(username);
            tvBindingState.setText("已绑定理光相机");
            tvBind.setText("（更改）");
            llConnect.setVisibility(View.VISIBLE);
        } else {
            llConnect.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_bind, R.id.tv_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_bind:
                startActivityForResult(new Intent(this, CameraBindActivity.class), REQUEST_CODE_BIND);
                break;
            case R.id.tv_connect:
                connectToThetaR();
                break;
            default:
                break;
        }
    }

    /**
     * Used by the connect button and after a bind. The input dialog is prefilled with the stored
     * IP, and the callback saves the typed IP as given, with no format check, before polling
     * starts.
     */
    public void connectToThetaR() {
        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            showMsg(getString(R.string.none_device_info));
            return;
        }
        DeviceInfo deviceInfo = DeviceUtils.getInstance().getThetaDevice();

        AlpcerDialogs.showTextInputDialog(this, "请输入在个人热点里显示的相机IP地址", deviceInfo.ip, "格式:192.168.xxx.xxx", ip -> {
            deviceInfo.ip = ip;
            DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
            // 连接设备
            ProgressDialog dialog = MyAlertDialog.progressDialog(this, 0, getString(R.string.device_connecting));
            // Cancelling clears disposables, which stops the poll below.
            dialog.setOnCancelListener(dialog1 -> disposables.clear());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            disposables.add(Observable.create(e -> {
                // Ten checks one second apart. It emits 0 as soon as the camera reports connected,
                // or 1 after about ten seconds. An interrupted sleep returns with nothing emitted.
                for (int i = 0; i < 10; i++) {
                    if (DeviceStateManager.getInstance().isThetaConnected()) {
                        e.onNext(0);
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
                e.onNext(1);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        dialog.dismiss();
                        // 1 is the timeout. 0 opens the connected screen and closes this one.
                        if (result.equals(1)) {
                            showMsg(getString(R.string.device_scan_timeout));
                        } else {
                            startActivity(new Intent(this, CameraConnectSuccessActivity.class));
                            finish();
                        }
                    }));
        });
    }

    /**
     * Another connect path. With Wi‑Fi on, it turns Wi‑Fi off and waits one second through handler
     * before doConnect; with Wi‑Fi off, it connects at once. The progress dialog is handed to
     * doConnect, which has to dismiss it.
     */
    public void connectToTheta() {
        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            showMsg(getString(R.string.none_device_info));
            return;
        }

        ProgressDialog dialog = MyAlertDialog.progressDialog(this, 0, getString(R.string.device_connecting));
        dialog.setOnCancelListener(dialog1 -> disposables.clear());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 关闭WiFi，进入相机热点列表，先获取热点列表
        if (WiFiUtil.getInstance(this).isWifiEnabled()) {
            WiFiUtil.getInstance(this).closeWifi();
            handler.postDelayed(() -> doConnect(dialog), 1000);
        } else {
            doConnect(dialog);
        }
    }

    /**
     * Fails at once if the hotspot list is empty. Otherwise a new thread chooses the camera IP by
     * mode and emits a code: 0 connected, 1 no MAC match in THETA_AP, 2 ten one-second checks
     * passed without a connection, 3 any other mode.
     */
    private void doConnect(ProgressDialog dialog) {
        ArrayList<DeviceInfo> list = WiFiUtil.getHotspotInfoList();
        if (list.isEmpty()) {
            dialog.dismiss();
            showMsg(getString(R.string.no_device_connection));
            return;
        }

        disposables.add(Observable.create(e -> {
            boolean hasMatch = false;
            DeviceInfo deviceInfo = DeviceUtils.getInstance().getThetaDevice();

            if (CameraManager.getInstance().getCurMode() == CameraManager.CameraMode.THETA_AP) {
                // 按MAC地址在热点列表中匹配相机
                for (DeviceInfo hotspotInfo : list) {
                    // MACs compare case-insensitively, so "aa:bb:cc" matches "AA:BB:CC". A null
                    // MAC on either side never matches, and the first match wins.
                    if (hotspotInfo.mac != null
                            && deviceInfo.mac != null
                            && hotspotInfo.mac.toUpperCase().equals(deviceInfo.mac.toUpperCase())) {
                        hasMatch = true;
                        deviceInfo.ip = hotspotInfo.ip;
                        DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
                        break;
                    }
                }
                if (!hasMatch) {
                    e.onNext(1);
                    return;
                }
            } else if (CameraManager.getInstance().getCurMode() == CameraManager.CameraMode.THETA_WLAN) {
                // 通过固定IP连接
                deviceInfo.ip = Beans.IP_ADDRESS;
                DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
            } else {
                e.onNext(3);
                return;
            }
            for (int i = 0; i < 10; i++) {
                if (DeviceStateManager.getInstance().isThetaConnected()) {
                    e.onNext(0);
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    return;
                }
            }
            e.onNext(2);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dialog.dismiss();
                    if (result.equals(1)) {
                        showMsg(getString(R.string.no_device_matched));
                    } else if (result.equals(2)) {
                        showMsg(getString(R.string.device_scan_timeout));
                    } else if (result.equals(3)) {
                        showMsg("不支持的相机模式");
                    } else {
                        startActivity(new Intent(this, CameraConnectSuccessActivity.class));
                        finish();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when the bind chain ends in RESULT_OK: the bind success screen returns OK to
        // CameraBindActivity, which returns OK here.
        if (requestCode == REQUEST_CODE_BIND && resultCode == RESULT_OK) {
            showCameraId(DeviceUtils.getInstance().getThetaDevice().username);
            connectToThetaR();
        }
    }

    @Override
    protected void onDestroy() {
        // A pending delayed doConnect and any running poll are cancelled before super.onDestroy.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        super.onDestroy();
    }
}
