/*
 * Bridges a calibration-table version lookup into a camera switch. Whether the lookup fails or
 * succeeds, control passes to HZCameraEnv.checkCameraAndNotify for the same camera and delegate.
 */
package com.bralelor.camera.library.cameramanager;

// 切换相机时接收校准表版本号的回调
class CaliTableSwitchCallback implements HZCameraConfigure.ICalibrationTableInfoUpdated {
    final String cameraId;
    final HZCameraEnv.ISwitchCameraDelegate switchDelegate;

    CaliTableSwitchCallback(HZCameraEnv env, String cameraId, HZCameraEnv.ISwitchCameraDelegate delegate) {
        this.cameraId = cameraId;
        switchDelegate = delegate;
    }

    @Override
    public void onUpdateCaliTableVersionFailed() {
        // 获取校准表版本号失败，继续检查相机
        HZCameraEnv.checkCameraAndNotify(cameraId, switchDelegate);
    }

    /**
     * The version is saved before the check so that the check can see it. The failure path skips
     * the save.
     */
    @Override
    public void onCaliTableVersionReceived(String version) {
        // 记录该相机的校准表版本号
        HZCameraEnv.saveLatestVersion(cameraId, version);
        // 获取到校准表版本号，验证逻辑放在下一步
        HZCameraEnv.checkCameraAndNotify(cameraId, switchDelegate);
    }
}
