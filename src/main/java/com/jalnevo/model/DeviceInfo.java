package com.jalnevo.model;

/**
 * 相机设备信息 (osc/info)
 */
public class DeviceInfo {
    /**
     * Every field starts empty rather than null: HttpConnector.getDeviceInfo returns a partly
     * filled object when the camera cannot be read, and callers test the fields with isEmpty.
     */
    private String model = "";
    private String deviceVersion = "";
    private String serialNumber = "";
    private String wlanMacAddress = "";

    public DeviceInfo() {
    }

    public String getModel() {
        return model;
    }

    /**
     * A null passed to a setter replaces the empty default; TextUtils.isEmpty treats null and ""
     * alike, but a plain isEmpty call would throw.
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 固件版本 (firmwareVersion)
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWlanMacAddress() {
        return wlanMacAddress;
    }

    public void setWlanMacAddress(String wlanMacAddress) {
        this.wlanMacAddress = wlanMacAddress;
    }
}
