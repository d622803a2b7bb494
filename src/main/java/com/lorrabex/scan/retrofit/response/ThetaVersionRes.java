/*
 * Holds device information: firmware version, sensor flags, maker, model, serial number, support
 * link, uptime and API lists, plus a nested pair of port numbers. Every field is private with a
 * plain getter and setter and no checks. An unfilled instance therefore has null strings and
 * lists, false flags and zero numbers.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

public class ThetaVersionRes {

    private String firmwareVersion;
    private boolean gps;
    private boolean gyro;
    private String manufacturer;
    private String model;
    private String serialNumber;
    private String supportUrl;
    /**
     * Plain int, so an uptime that was never set reads as 0.
     */
    private int uptime;
    private List<String> api;
    /**
     * Boxed Integer elements, so an entry may be null, and unboxing that entry throws
     * NullPointerException.
     */
    private List<Integer> apiLevel;
    /**
     * The leading underscore carries into the accessor names get_wlanMacAddress and
     * set_wlanMacAddress.
     */
    private String _wlanMacAddress;

    /**
     * Null until set. getEndpoints returns the stored object, so changing its ports changes this
     * response.
     */
    private EndpointsBean endpoints;

    public EndpointsBean getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(EndpointsBean endpoints) {
        this.endpoints = endpoints;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public boolean isGyro() {
        return gyro;
    }

    public void setGyro(boolean gyro) {
        this.gyro = gyro;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    public List<String> getApi() {
        return api;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public List<Integer> getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(List<Integer> apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String get_wlanMacAddress() {
        return _wlanMacAddress;
    }

    public void set_wlanMacAddress(String _wlanMacAddress) {
        this._wlanMacAddress = _wlanMacAddress;
    }

    /**
     * Private nested type, so it cannot be named outside ThetaVersionRes. Its two ports are ints
     * that default to 0.
     */
    private static class EndpointsBean {

        private int httpPort;
        private int httpUpdatesPort;

        public int getHttpPort() {
            return httpPort;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public int getHttpUpdatesPort() {
            return httpUpdatesPort;
        }

        public void setHttpUpdatesPort(int httpUpdatesPort) {
            this.httpUpdatesPort = httpUpdatesPort;
        }
    }
}
