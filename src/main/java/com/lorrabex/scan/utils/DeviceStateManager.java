/*
 * Tracks whether a Theta camera and a Faro scanner can be reached. An endless background thread
 * polls each device, waiting two seconds between cycles, and stores the result in a field that
 * callers read. detectDeviceState starts the Theta poller, whose probe depends on the current
 * CameraManager mode. detectFaroState starts the Faro poller, which checks an SMB share on the
 * saved Faro device. Neither thread ever exits, so every call starts one more poller, and
 * faroState is a text label that only callers set.
 */
package com.lorrabex.scan.utils;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.socks.library.KLog;
import com.jalnevo.bean.Beans;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jcifs.smb.SmbFile;

public class DeviceStateManager {

    private static final DeviceStateManager ourInstance = new DeviceStateManager();

    private DeviceStateManager() {
    }

    public static DeviceStateManager getInstance() {
        return ourInstance;
    }

    public String faroState = "未连接";
    public boolean isFaroConnected;
    /**
     * Mutable holder that also serves as the monitor, so the writes of a poll cycle and those of
     * clearThetaConnectState cannot interleave.
     */
    private class LockableBoolean {
        boolean value;

        LockableBoolean(boolean value) {
            this.value = value;
        }
    }

    private final LockableBoolean isThetaConnectedLockable = new LockableBoolean(false);


    private void detectThetaState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The lock is held for the whole probe, including the 2000 ms connect timeout,
                    // and released before the sleep so clearThetaConnectState can run between
                    // cycles.
                    synchronized (isThetaConnectedLockable) {
                        try {
                            // In hotspot mode the phone's hotspot must be on and a Theta device
                            // must be saved; otherwise the camera counts as disconnected.
                            if(CameraManager.getInstance().getCurMode()==CameraManager.CameraMode.THETA_AP){
                                int responseCode;
                                boolean hotspotWifiEnable = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiApEnabled();
                                boolean isThetaDeviceFound = DeviceUtils.getInstance().hasThetaDevice();
                                if (hotspotWifiEnable && isThetaDeviceFound) {
                                    DeviceInfo tDevice = DeviceUtils.getInstance().getThetaDevice();
                                    try {
                                        // Probes the OSC info endpoint. A 401 also counts as
                                        // connected, since the camera answered; any other code
                                        // means disconnected.
                                        String urlString = "http://" + tDevice.ip + "/osc/info";
                                        HttpURLConnection httpURL = (HttpURLConnection) new URL(urlString).openConnection();
                                        httpURL.setConnectTimeout(2000);
                                        httpURL.connect();
                                        responseCode = httpURL.getResponseCode();
                                        KLog.d("responseCode:" + responseCode);
                                        if (responseCode == HttpURLConnection.HTTP_OK) {
                                            isThetaConnectedLockable.value = true;
                                        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                            isThetaConnectedLockable.value = true;
                                        }else{
                                            isThetaConnectedLockable.value = false;
                                        }

                                    } catch (UnknownHostException e) {
                                        // When the address cannot be resolved, the camera is
                                        // marked disconnected and its new IP is looked up among
                                        // hotspot clients by MAC. The MACs are compared
                                        // case-insensitively, so aa:bb matches AA:BB, and on a
                                        // match the device is saved with the new IP.
                                        isThetaConnectedLockable.value = false;
                                        ArrayList<DeviceInfo> hotspotInfoDeviceList = WiFiUtil.getHotspotInfoList();
                                        if (hotspotInfoDeviceList.size() > 0) {
                                            for (DeviceInfo deviceInfo : hotspotInfoDeviceList) {
                                                if (deviceInfo.mac != null && tDevice.mac != null
                                                        && deviceInfo.mac.toUpperCase().equals(tDevice.mac.toUpperCase())) {
                                                    tDevice.ip = deviceInfo.ip;
                                                    DeviceUtils.getInstance().saveThetaDevice(tDevice);
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        isThetaConnectedLockable.value = false;
                                    }
                                } else {
                                    isThetaConnectedLockable.value = false;
                                }
                            }else if(CameraManager.getInstance().getCurMode()==CameraManager.CameraMode.THETA_WLAN){
                                    // WLAN mode needs only Wi-Fi to be on, and it treats 200 and
                                    // 401 the same way hotspot mode does.
                                    boolean wlEnable = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiEnabled();
                                    if(wlEnable){
                                        try {
                                            // WLAN mode probes the camera's own Wi-Fi address
                                            // instead of the saved device's IP.
                                            String urlString="http://" + Beans.IP_ADDRESS + "/osc/info";
                                            HttpURLConnection httpURL = (HttpURLConnection) new URL(urlString).openConnection();
                                            httpURL.setConnectTimeout(2000);
                                            httpURL.connect();
                                            int responseCode = httpURL.getResponseCode();
                                            KLog.d("responseCode:" + responseCode);
                                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                                isThetaConnectedLockable.value = true;
                                            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                                isThetaConnectedLockable.value = true;
                                            }else{
                                                isThetaConnectedLockable.value = false;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            isThetaConnectedLockable.value = false;
                                        }
                                    }else{
                                        isThetaConnectedLockable.value = false;
                                    }
                            }
                        } catch (Exception e) {
                            // Any other failure, such as one in the Wi-Fi or device lookups,
                            // counts as disconnected.
                            e.printStackTrace();
                            isThetaConnectedLockable.value = false;
                        }
                    }
                    // The sleep runs outside the lock. In XHW mode neither branch runs, so the
                    // value keeps whatever the last cycle set.
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
           }
        }).start();

    }




    public void detectFaroState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        boolean hotspotWifiEnable = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiApEnabled();
                        boolean isFaroDeviceFound = DeviceUtils.getInstance().hasFaroDevice();
                        // Without the hotspot or a saved Faro device, the scanner is reported
                        // disconnected without any network access.
                        if (hotspotWifiEnable && isFaroDeviceFound) {
                            DeviceInfo fDevice = DeviceUtils.getInstance().getFaroDevice();
                            try {
                                // Connected means the Scans/Scans/ folder exists on the device,
                                // checked with a 4000 ms connect timeout; any error, including a
                                // timeout, counts as disconnected.
                                String urlString = "smb://" + fDevice.ip + "/Scans/Scans/";
                                SmbFile smbFile = new SmbFile(urlString);
                                smbFile.setConnectTimeout(4000);
                                if (smbFile.exists()) {
                                    isFaroConnected = true;
                                } else {
                                    isFaroConnected = false;
                                }
                            } catch (Exception e) {
                                KLog.d(e.getMessage());
                                isFaroConnected = false;
                            }
                        } else {
                            isFaroConnected = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isFaroConnected = false;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void setFaroState(String faroState) {
        this.faroState = faroState;
    }

    public String getFaroState() {
        return faroState;
    }

    public boolean isFaroConnected() {
        return isFaroConnected;
    }

    public boolean isThetaConnected() {
        return isThetaConnectedLockable.value;
    }

    /**
     * Taking the lock waits for a running probe to finish, and the next poll cycle may set the
     * value again.
     */
    public void clearThetaConnectState() {
        synchronized (isThetaConnectedLockable) {
            isThetaConnectedLockable.value = false;
        }
    }

    /**
     * Starts only the Theta poller; the Faro poller needs its own detectFaroState call.
     */
    public void detectDeviceState() {
        detectThetaState();
    }
}
