/*
 * Lets the user bind a camera to the account. Tapping acquire checks that Wi‑Fi is on, opens a
 * scan dialog of camera networks, and sends the camera number cut from the picked SSID to the
 * presenter. The presenter answers through saveMyPhotographicEquipmentRet, which stores the
 * returned equipment in DeviceUtils, records the owner's phone, clears the camera connect state
 * and opens the success screen. When that screen returns RESULT_OK, this activity returns
 * RESULT_OK to its own caller and closes.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.dialog.ThetaScanDialog;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.CameraBindContract;
import com.lorrabex.scan.mvp2.presenter.CameraBindPresenter;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;

public class CameraBindActivity extends BaseActivity<CameraBindContract.Presenter> implements CameraBindContract.View {
    /**
     * Request code that picks out the success screen's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_SHOW_SUCCESS = 0x11;
    /**
     * Runs delayed work on the main thread; onDestroy drops anything pending before it nulls the
     * reference.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getResId() {
        return R.layout.activity_camerabind;
    }

    @Override
    public CameraBindContract.Presenter setPresenter() {
        return new CameraBindPresenter(this);
    }

    @Override
    public void initFragment() {

    }

    /**
     * Clicks arrive through the binding's debouncing listeners. The buy entry only shows a
     * not-yet-open message.
     */
    @OnClick({R.id.btn_back, R.id.tv_buy, R.id.tv_acquire})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_acquire:
                saveThetaDeviceR();
                break;
            case R.id.tv_buy:
                showMsg("暂未开放");
                break;
        }
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
        ToolUtils.hideLoadingWithText();
    }

    private void scanThetaDevice() {
        if (! WiFiUtil.getInstance(getApplicationContext()).isWifiEnabled()) {
            showMsg("请打开WIFI开关");
            return;
        }

        ThetaScanDialog thetaScanDialog = new ThetaScanDialog(this);
        thetaScanDialog.setOnItemClickListener(scanResult -> {
            // 相机热点密码取自SSID
            String pwd = scanResult.SSID.substring(7).replace(".OSC", "");
            ToolUtils.showLoadingWithText(this, "请稍后，设置耗时约15秒", false);
            Log.e("test", "SSID:" + scanResult.SSID);
            if (WiFiUtil.getInstance(getApplicationContext()).connectToWiFiNetwork(scanResult, pwd)) {
                mHandler.postDelayed(() -> presenter.getThetaInfoAndSetAccessPoint(), 8000);
            } else {
                hideLoading();
                showMsg("连接相机WIFI失败，请手动连接");
            }
        });
        thetaScanDialog.show();
    }

    /**
     * Wi‑Fi must be enabled so the dialog can list camera networks. The save request itself is
     * sent only if checkNetwork passes.
     */
    private void saveThetaDeviceR() {
        if (! WiFiUtil.getInstance(getApplicationContext()).isWifiEnabled()) {
            showMsg("请打开WIFI开关");
            return;
        }

        ThetaScanDialog thetaScanDialog = new ThetaScanDialog(this);
        thetaScanDialog.setOnItemClickListener(scanResult -> {
            // 从SSID中截取相机编号
            String device = scanResult.SSID.substring(5).replace(".OSC", "");
            // If checkNetwork fails, no request is made and no loading is shown from here.
            if (ToolUtils.checkNetwork(this)) {
                ToolUtils.showLoadingCanCancel(this);
                // Only the device number is passed; the other five arguments go as null. The reply
                // comes back in saveMyPhotographicEquipmentRet.
                presenter.saveMyPhotographicEquipment(null, null, null, device, null, null);
            }
        });
        thetaScanDialog.show();
    }

    @Override
    public void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean bean) {
        if (bean != null) {
            savePE(bean);
            DeviceUtils.getInstance().setDeviceOwnerPN(AlpcerLoginManager.getInstance().getPersonalInfo().getPhone());
            DeviceStateManager.getInstance().clearThetaConnectState();
            startActivityForResult(new Intent(this, CameraBindSuccessActivity.class), REQUEST_CODE_SHOW_SUCCESS);
        } else {
            showMsg("绑定失败");
        }
    }

    /**
     * Copies server fields into DeviceUtils storage. One DeviceInfo object is reused: its mac is
     * reset before each of the main, spare and camera saves, and username and num are set only
     * before the camera save.
     */
    private void savePE(PhotographicEquipmentBean bean) {
        DeviceUtils.getInstance().setDeviceUid(bean.uid);
        DeviceUtils.getInstance().setDeviceName(bean.equipmentName);
        DeviceUtils.getInstance().saveImei(bean.imei);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.mac = bean.equipmentMac;
        DeviceUtils.getInstance().saveBluetoothDevice(deviceInfo);

        deviceInfo.mac = bean.spareEquipmentMac;
        DeviceUtils.getInstance().saveSpareBluetoothDevice(deviceInfo);

        deviceInfo.mac = bean.cameraMac;
        deviceInfo.username = bean.cameraSerialNumber;
        if (bean.cameraSerialNumber != null) {
            // num is the serial without its first two characters, so a serial of "AB123" gives
            // "123". A serial shorter than two characters throws. With no serial, num stays unset.
            deviceInfo.num = bean.cameraSerialNumber.substring(2);
        }
        DeviceUtils.getInstance().saveThetaDevice(deviceInfo);

        DeviceUtils.getInstance().setDeviceOwnerUid(bean.clientUid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer from the success screen closes this screen. Any other return leaves
        // the user here to try again.
        if (requestCode == REQUEST_CODE_SHOW_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any delayed presenter call before the handler reference is dropped, so nothing
        // posted runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
