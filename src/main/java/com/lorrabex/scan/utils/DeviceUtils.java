/*
 * Keeps device pairing data in two SharedPreferences files behind one singleton that is built when
 * the class is first used. "factoryDevices" holds the Faro, Theta, Bluetooth, IMEI and
 * device-owner entries, and "cameraSettings" holds only the live-view flag. Most device kinds have
 * a has/save/get set keyed by the string fields below. Most has-checks test one key for a
 * non-empty string. Writes go through apply except in saveFaroDevice, which commits at once. Both
 * files are opened while the singleton is built, so the application instance must already exist by
 * then.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.socks.library.KLog;

public class DeviceUtils {

    /**
     * Built during class initialization, which also opens both preference files below through the
     * application instance.
     */
    private static final DeviceUtils ourInstance = new DeviceUtils();
    private String faroIp = "faroIp";
    private String faroMac = "faroMac";

    private String thetaIp = "thetaIp";
    private String thetaMac = "thetaMac";
    private String thetaNum = "thetaNum";
    private String thetaUserName = "thetaUserName";

    private String bluetoothMac = "bluetoothMac";
    private String spareBluetoothMac = "spareBluetoothMac";

    private String imei = "IMEI";

    private String deviceUid = "deviceUid";
    private String deviceName = "deviceName";
    private String deviceOwnerPN = "deviceOwnerPN";
    private String deviceOwnerUid = "deviceOwnerUid";

    /**
     * Device data; clearCachedDevice wipes only this file.
     */
    private SharedPreferences sp = MyAppclication.getInstance().getSharedPreferences("factoryDevices", Context.MODE_PRIVATE);
    /**
     * Kept in a separate file, so the live-view setting survives clearCachedDevice.
     */
    private SharedPreferences localSettings = MyAppclication.getInstance().getSharedPreferences("cameraSettings", Context.MODE_PRIVATE);
    private static final String SHOW_LIVE = "showLive";

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return ourInstance;
    }

    /**
     * 清空缓存
     */
    public void clearCachedDevice() {
        // apply writes to disk in the background, but later reads through this instance already
        // see the cleared values.
        sp.edit().clear().apply();
    }

    public boolean hasDeviceOwnerUid() {
        // Presence is judged against Long.MAX_VALUE while getDeviceOwnerUid falls back to 0, so an
        // unset uid reads as 0 but a stored 0 still counts as present.
        return sp.getLong(deviceOwnerUid, Long.MAX_VALUE) != Long.MAX_VALUE;
    }

    public void setDeviceOwnerUid(long uid) {
        sp.edit().putLong(deviceOwnerUid, uid).apply();
    }

    public long getDeviceOwnerUid() {
        return sp.getLong(deviceOwnerUid, 0);
    }

    public boolean hasDeviceOwnerPN() {
        return !TextUtils.isEmpty(sp.getString(deviceOwnerPN, null));
    }

    public void setDeviceOwnerPN(String pnNumber) {
        sp.edit().putString(deviceOwnerPN, pnNumber).apply();
    }

    public String getDeviceOwnerPN() {
        return sp.getString(deviceOwnerPN, null);
    }

    public boolean hasDeviceName() {
        return !TextUtils.isEmpty(sp.getString(deviceName, null));
    }

    public void setDeviceName(String deviceNumber) {
        sp.edit().putString(deviceName, deviceNumber).apply();
    }

    public String getDeviceName() {
        return sp.getString(deviceName, null);
    }

    public void setDeviceUid(long uid) {
        sp.edit().putLong(deviceUid, uid).apply();
    }

    public long getDeviceUid() {
        // Returns 0 when no uid was saved; no has-check exists for this key.
        return sp.getLong(deviceUid, 0);
    }

    /**
     * 存于本地的faro信息
     */
    public void saveFaroDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        // commit blocks until the values are written, unlike the other save methods, which use
        // apply.
        sp.edit()
                .putString(faroIp, deviceInfo.ip)
                .putString(faroMac, deviceInfo.mac)
                .commit();
    }

    /**
     * 获取Faro信息
     *
     * @return 如果从来未保存过，返回 --
     */
    public DeviceInfo getFaroDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Missing values come back as "--" rather than null, so hasFaroDevice is the way to tell
        // whether a Faro was ever saved.
        deviceInfo.ip = sp.getString(faroIp, "--");
        deviceInfo.mac = sp.getString(faroMac, "--");
        return deviceInfo;
    }

    public boolean hasFaroDevice() {
        // Only the MAC decides presence; a saved ip alone does not count.
        return !TextUtils.isEmpty(sp.getString(faroMac, null));
    }

    public boolean hasThetaDevice() {
        // Theta presence hinges on the username key, not on ip or MAC.
        return !TextUtils.isEmpty(sp.getString(thetaUserName, null));
    }

    /**
     * 存于本地的Theta信息
     */
    public void saveThetaDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        // All four keys are replaced together; storing a null string removes the key, so a null
        // username makes hasThetaDevice return false afterwards.
        sp.edit()
                .putString(thetaIp, deviceInfo.ip)
                .putString(thetaMac, deviceInfo.mac)
                .putString(thetaNum, deviceInfo.num)
                .putString(thetaUserName, deviceInfo.username)
                .apply();
    }

    /**
     * The saved Theta address (ip or ip:port), or def when none is saved.
     */
    public String getThetaIp(String def) {
        return sp.getString(thetaIp, def);
    }

    public DeviceInfo getThetaDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Unlike getFaroDevice, missing values stay null here.
        deviceInfo.ip = sp.getString(thetaIp, null);
        deviceInfo.mac = sp.getString(thetaMac, null);
        deviceInfo.num = sp.getString(thetaNum, null);
        deviceInfo.username = sp.getString(thetaUserName, null);
        return deviceInfo;
    }

    public boolean hasBluetoothDevice() {
        return !TextUtils.isEmpty(sp.getString(bluetoothMac, null));
    }

    /**
     * 存于本地的Bluetooth信息
     */
    public void saveBluetoothDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        sp.edit()
                .putString(bluetoothMac, deviceInfo.mac)
                .apply();
    }

    public DeviceInfo getBluetoothDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.mac = sp.getString(bluetoothMac, null);
        return deviceInfo;
    }

    public boolean hasSpareBluetoothDevice() {
        return !TextUtils.isEmpty(sp.getString(spareBluetoothMac, null));
    }

    /**
     * 存于本地的Bluetooth信息-备用
     */
    public void saveSpareBluetoothDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        sp.edit()
                .putString(spareBluetoothMac, deviceInfo.mac)
                .apply();
    }

    public DeviceInfo getSpareBluetoothDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.mac = sp.getString(spareBluetoothMac, null);
        return deviceInfo;
    }

    public boolean hasImeiDevice() {
        return !TextUtils.isEmpty(sp.getString(imei, null));
    }

    /**
     * 保存IMEI
     */
    public void saveImei(String str) {
        sp.edit()
                .putString(imei, str)
                .apply();
    }

    public String getImei() {
        return sp.getString(imei, null);
    }

    public boolean isShowLive() {
        // Defaults to true, so live view counts as on until saveShowLive(false) has been called.
        return localSettings.getBoolean(SHOW_LIVE, true);
    }

    public void saveShowLive(boolean isShowLive) {
        localSettings.edit().putBoolean(SHOW_LIVE, isShowLive).apply();
    }
}
