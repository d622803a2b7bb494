// Stand-in for com.jess.arms.utils.WifiUtils (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前 WiFi 与网络状态；设备热点（THETA、FlashAir、FARO "LLS"）没有外网
 */
public class WifiUtils {

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 当前连接的 WiFi 信息
     */
    public static WifiInfo getWifi(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /**
     * 当前连接的 SSID，原样（带引号）；取不到时为 ""
     */
    public static String getConnectWifiSsid(Context context) {
        WifiInfo info = getWifi(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        return info.getSSID();
    }

    /**
     * WiFi 是否打开
     */
    public static boolean isWiFiOpen(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    /**
     * 是否连接在 THETA 相机的热点
     */
    public static boolean isTheta(Context context) {
        return getConnectWifiSsid(context).contains("THETA");
    }

    /**
     * 是否连接在 FlashAir 卡的热点（小写 "flashair"，区分大小写）
     */
    public static boolean isFlashAir(Context context) {
        return isFlashAir(getConnectWifiSsid(context));
    }

    public static boolean isFlashAir(String ssid) {
        return ssid != null && ssid.contains("flashair");
    }

    /**
     * 是否连接在设备热点（THETA、FlashAir、FARO），这些热点不能访问服务器
     */
    public static boolean isSpecialWifi(Context context) {
        String ssid = getConnectWifiSsid(context);
        return ssid.contains("THETA") || isFlashAir(ssid) || ssid.contains("LLS");
    }

    /**
     * 当前活动网络的类型；无连接为 NETWORK_NO
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * 打开或关闭 WiFi
     */
    public static void toggleWiFi(Context context, boolean enabled) {
        getWifiManager(context).setWifiEnabled(enabled);
    }

    /**
     * 断开当前 WiFi 连接
     */
    public static void DisWiFi(Context context) {
        getWifiManager(context).disconnect();
    }
}
