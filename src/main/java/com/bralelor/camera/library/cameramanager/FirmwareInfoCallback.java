/*
 * Turns a firmware-info read into calibration-table events. It copies the calibration table name,
 * serial number and firmware version into the shared HZCameraConfigure. It then calls either
 * onCaliTableVersionReceived or onUpdateCaliTableVersionFailed on the listener.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;

import com.bralelor.camera.library.common.StringBuilders;

// 读取固件信息后，更新校准表版本号、SN号和固件版本
class FirmwareInfoCallback implements HZCameraSettings.HZIReadFirmwareInfoCallback {
    final HZCameraConfigure configure;
    final HZCameraConfigure.ICalibrationTableInfoUpdated updateListener;

    FirmwareInfoCallback(HZCameraConfigure cfg, HZCameraConfigure.ICalibrationTableInfoUpdated listener) {
        configure = cfg;
        updateListener = listener;
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel firmwareInfo) {
        // With no listener, the configure fields are left untouched as well.
        if (updateListener == null) {
            // 没有监听者，不做处理
            return;
        }
        if (firmwareInfo == null) {
            // 没有固件信息，通知更新失败
            updateListener.onUpdateCaliTableVersionFailed();
            return;
        }

        // All three fields are overwritten before the emptiness check, so an empty version is
        // still stored. The listener then gets a failure.
        configure.caliTableVersion = firmwareInfo.calibrationTableName;
        StringBuilders.create("Update latest calibration table version: ").append(configure.caliTableVersion).toString();
        configure.serialNumber = firmwareInfo.mSNNumber;
        configure.firmwareVersion = firmwareInfo.mFirmwareVersion;
        if (TextUtils.isEmpty(configure.caliTableVersion)) {
            // 查询不到就返回错误
            updateListener.onUpdateCaliTableVersionFailed();
        } else {
            updateListener.onCaliTableVersionReceived(configure.caliTableVersion);
        }
    }

    @Override
    public void onFailed(HZCameraEvent cameraEvent, int errCode) {
        // 失败时清空校准表版本号并通知
        configure.caliTableVersion = null;
        if (updateListener != null) {
            updateListener.onUpdateCaliTableVersionFailed();
        }
    }

    @Override
    public void onSucceed(HZCameraEvent cameraEvent) {
        // 此回调不做相关处理
    }
}
