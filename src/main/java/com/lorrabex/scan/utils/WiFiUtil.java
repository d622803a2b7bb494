package com.lorrabex.scan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorrabex.scan.mvp.model.entity.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi and hotspot: switching Wi-Fi, scanning and joining networks (device hotspots
 * of cameras, FlashAir cards and scanners), and the devices on the phone's own hotspot as the
 * kernel's ARP table lists them.
 */
public class WiFiUtil {

    /** Cipher of a network to join. */
    public static class Data {
        /**
         * Only NOPASS and WEP change how addWiFiNetwork configures; WPA and WPA2 both take the
         * default branch.
         */
        public static final int WIFI_CIPHER_NOPASS = 0;
        public static final int WIFI_CIPHER_WEP = 1;
        public static final int WIFI_CIPHER_WPA = 2;
        public static final int WIFI_CIPHER_WPA2 = 3;
    }

    /** Bits of checkWifi: all four set (15) means a usable Wi-Fi connection. */
    public static final int WIFI_ENABLED = 1;
    public static final int WIFI_ASSOCIATED = 2;
    public static final int WIFI_HAS_ADDRESS = 4;
    public static final int WIFI_HAS_GATEWAY = 8;

    /** WifiManager.WIFI_AP_STATE_DISABLED (a system constant). */
    private static final int WIFI_AP_STATE_DISABLED = 11;
    private static final String ARP_TABLE = "/proc/net/arp";

    /**
     * Holds only the WifiManager of the application context, so no activity is kept alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static WiFiUtil sInstance;
    private final WifiManager mWifiManager;
    /** The scanner's address on the hotspot, chosen by the user among the hotspot clients. */
    private String mHotSpotIp;

    private WiFiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WiFiUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WiFiUtil(context);
        }
        return sInstance;
    }

    /**
     * True while a network is connected, as ToolUtils.checkNetwork.
     */
    public static boolean isOpenNetwork(Context context) {
        return ToolUtils.checkNetwork(context);
    }

    /**
     * The state of the Wi-Fi connection as bits: WIFI_ENABLED, WIFI_ASSOCIATED (joined a network),
     * WIFI_HAS_ADDRESS (got an address), WIFI_HAS_GATEWAY (the network has a router). 15 means all.
     */
    public static int checkWifi(Context context) {
        // Goes through the singleton, so the first call also creates it.
        WifiManager wifiManager = getInstance(context).mWifiManager;
        int state = 0;
        // Disabled or unavailable Wi-Fi gives 0.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return state;
        }
        state |= WIFI_ENABLED;
        WifiInfo info = wifiManager.getConnectionInfo();
        // getNetworkId is -1 when no network is joined. Example: joined but still waiting for DHCP
        // gives 1 | 2 = 3.
        if (info != null && info.getNetworkId() != -1) {
            state |= WIFI_ASSOCIATED;
        }
        if (info != null && info.getIpAddress() != 0) {
            state |= WIFI_HAS_ADDRESS;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null && dhcpInfo.gateway != 0) {
            state |= WIFI_HAS_GATEWAY;
        }
        return state;
    }

    /**
     * The devices the ARP table knows with a complete MAC address (clients of the phone's
     * hotspot), with ip and mac set.
     */
    public static ArrayList<DeviceInfo> getHotspotInfoList() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        for (String[] row : readArp()) {
            DeviceInfo info = new DeviceInfo();
            info.ip = row[0];
            info.mac = row[3];
            list.add(info);
        }
        return list;
    }

    /**
     * IP addresses of the hotspot clients, from the ARP table.
     */
    public ArrayList<String> getConnectedIP() {
        ArrayList<String> ips = new ArrayList<>();
        for (String[] row : readArp()) {
            ips.add(row[0]);
        }
        return ips;
    }

    /** Rows "IP address, HW type, Flags, HW address, Mask, Device" with a real MAC. */
    private static List<String[]> readArp() {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            // The first line is the column header.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] row = line.trim().split("\\s+");
                // Only six colon pairs count; all zeros marks an incomplete entry with no MAC yet.
                if (row.length >= 4 && row[3].matches("..:..:..:..:..:..") && !"00:00:00:00:00:00".equals(row[3])) {
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public String getHotSpotIp() {
        return mHotSpotIp;
    }

    public void setHotSpotIp(String ip) {
        mHotSpotIp = ip;
    }

    public boolean isWifiEnabled() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    public void openWifi() {
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void closeWifi() {
        if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    public void startScan() {
        if (mWifiManager != null) {
            mWifiManager.startScan();
        }
    }

    /**
     * The latest scan results; empty, never null.
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = mWifiManager == null ? null : mWifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Whether the phone's hotspot is on (a hidden WifiManager call; false where it is missing).
     */
    public boolean isWifiApEnabled() {
        try {
            // Any failure, including a null manager, falls into the catch and gives false.
            Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(mWifiManager);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Whether the phone's hotspot is fully off.
     */
    public boolean isWifiApDisabled() {
        try {
            Method method = mWifiManager.getClass().getMethod("getWifiApState");
            // Only the DISABLED state counts; the enabling and disabling states are not off.
            return (Integer) method.invoke(mWifiManager) == WIFI_AP_STATE_DISABLED;
        } catch (Throwable e) {
            // Falls back to the other hidden call when this one is unavailable.
            return !isWifiApEnabled();
        }
    }

    /**
     * Saves the network and asks Wi-Fi to join it; returns whether the join was started.
     */
    public boolean addWiFiNetwork(String ssid, String password, int cipher) {
        if (mWifiManager == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        // The SSID and keys are quoted because unquoted values are read as hex.
        config.SSID = "\"" + ssid + "\"";
        switch (cipher) {
            case Data.WIFI_CIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case Data.WIFI_CIPHER_WEP:
                // The WEP password is quoted, so it is used as ASCII text.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            default:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
        }
        // -1 means the configuration was refused, and nothing else is changed.
        int networkId = mWifiManager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        // Disconnects first; enableNetwork with true then disables the other networks, so
        // reconnect joins this one.
        mWifiManager.disconnect();
        boolean enabled = mWifiManager.enableNetwork(networkId, true);
        mWifiManager.reconnect();
        return enabled;
    }

    /**
     * Joins the WPA2 network ssid with the password.
     */
    public boolean connectToWiFiNetwork(String ssid, String password) {
        return addWiFiNetwork(ssid, password, Data.WIFI_CIPHER_WPA2);
    }

    /**
     * Joins a scanned network, with the cipher its capabilities announce.
     */
    public boolean connectToWiFiNetwork(ScanResult scanResult, String password) {
        String caps = scanResult.capabilities == null ? "" : scanResult.capabilities;
        int cipher;
        // WPA2 and RSN are checked before WPA because "WPA2" also contains "WPA". Example:
        // "[WPA2-PSK-CCMP][ESS]" gives WPA2.
        if (caps.contains("WPA2") || caps.contains("RSN")) {
            cipher = Data.WIFI_CIPHER_WPA2;
        } else if (caps.contains("WPA")) {
            cipher = Data.WIFI_CIPHER_WPA;
        } else if (caps.contains("WEP")) {
            cipher = Data.WIFI_CIPHER_WEP;
        } else {
            // Anything without WPA, RSN or WEP is joined as an open network, and the password is
            // not used.
            cipher = Data.WIFI_CIPHER_NOPASS;
        }
        return addWiFiNetwork(scanResult.SSID, password, cipher);
    }
}
