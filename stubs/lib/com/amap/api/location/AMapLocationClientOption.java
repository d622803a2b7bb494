// Stand-in for AMap location's AMapLocationClientOption.
package com.amap.api.location;

/**
 * One fix or a fix every interval, with the address looked up or not, and how long to wait for a first
 * fix.
 */
public class AMapLocationClientOption {

    boolean onceLocation;
    boolean needAddress = true;
    long interval = 2000;
    long httpTimeOut = 30000;

    public enum AMapLocationPurpose { Transport }

    public enum AMapLocationMode { Hight_Accuracy }

    /** The purpose tunes the cloud service; the stand-in reads only the device's own providers. */
    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    /** The mode tunes the cloud service; the stand-in reads only the device's own providers. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /** Fixes always come fresh from the LocationManager, so there is no cache to turn off. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
