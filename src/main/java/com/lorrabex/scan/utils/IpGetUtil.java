package com.lorrabex.scan.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * Addresses of the Wi-Fi the phone is on.
 */
public class IpGetUtil {

    /**
     * The gateway (router) address of the current Wi-Fi in dotted form, "0.0.0.0" when there is
     * none.
     */
    public static String getWifiRouteIPAddress(Context context) {
        // The application context is used, so no activity is held.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        return intToIp(dhcpInfo == null ? 0 : dhcpInfo.gateway);
    }

    /** DhcpInfo keeps addresses little-endian: the first byte is the lowest. */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
