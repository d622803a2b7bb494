package com.bralelor.camera.library.connection;

import android.text.TextUtils;

import java.net.InetSocketAddress;

/**
 * Where the camera listens once the phone has joined its hotspot. The address is a setting: the
 * app or a test points cameraHost/cameraPort at the camera (or its stand-in) before connecting.
 */
public class NetworkHelper {

    /**
     * Public and writable so they can be changed before connecting; getSocketAddress reads them on
     * every call.
     */
    public static String cameraHost = "192.168.1.1";
    public static int cameraPort = 6666;

    private static NetworkHelper sharedInstance;

    /**
     * Created on first use under the class lock.
     */
    public static NetworkHelper sharedHelper() {
        synchronized (NetworkHelper.class) {
            if (sharedInstance == null) {
                sharedInstance = new NetworkHelper();
            }
        }
        return sharedInstance;
    }

    /**
     * Any named network is taken for the camera's hotspot; Android reports "<unknown ssid>" when
     * there is none.
     */
    public boolean isValidHotspot(String hotspotName) {
        // The trim check also rejects names made only of spaces.
        return !TextUtils.isEmpty(hotspotName) && !TextUtils.isEmpty(hotspotName.trim())
                && !"<unknown ssid>".equals(hotspotName);
    }

    public InetSocketAddress getSocketAddress() {
        return new InetSocketAddress(cameraHost, cameraPort);
    }
}
