/*
 * Holds the calibration table version, firmware version and serial number of the connected camera
 * in one process-wide instance. loadConfigure starts filling them in and reset empties them.
 */
package com.bralelor.camera.library.cameramanager;

// 当前连接相机的配置：校准表版本号、SN号和固件版本，连接断开时清空
public class HZCameraConfigure {
    public interface ICalibrationTableInfoUpdated {
        void onCaliTableVersionReceived(String version);

        void onUpdateCaliTableVersionFailed();
    }

    private static HZCameraConfigure sharedInstance = null;

    public String caliTableVersion;
    public String firmwareVersion;
    public String serialNumber;

    private HZCameraConfigure() {
    }

    public static HZCameraConfigure sharedConfigure() {
        // Creation is locked on the class, so two first callers still share one instance.
        synchronized (HZCameraConfigure.class) {
            if (sharedInstance == null) {
                sharedInstance = new HZCameraConfigure();
            }
        }
        return sharedInstance;
    }

    /**
     * Reads the firmware info from the camera; FirmwareInfoCallback stores it and tells the
     * listener.
     */
    public void loadConfigure(ICalibrationTableInfoUpdated listener) {
        // Returns at once. The fields, and getCameraId, stay as they were until the reply arrives,
        // so reading them right after this call can give null.
        HZCameraSettings.sharedSettings().getFirmwareInfo(new FirmwareInfoCallback(this, listener));
    }

    public void reset() {
        caliTableVersion = null;
        firmwareVersion = null;
        serialNumber = null;
    }

    // 相机以 SN 号区分
    public String getCameraId() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
