/*
 * Keeps two version strings for each camera id in one private preferences file, under keys that
 * start with cameraVersion_ and latestVersion_.
 */
package com.bralelor.camera.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per camera: the calibration version set up on this phone and the latest one the camera has.
 * Unknown cameras read "".
 */
public class CameraStore {

    private final SharedPreferences preferences;

    private CameraStore(Context context) {
        // Using the application context means the store holds no reference to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("HZCameraStore", Context.MODE_PRIVATE);
    }

    public static CameraStore get(Context context) {
        // Each call makes a new wrapper, but Android returns the same preferences object for one
        // file name, so every wrapper sees the same values.
        return new CameraStore(context);
    }

    public String getCameraVersion(String deviceId) {
        return preferences.getString("cameraVersion_" + deviceId, "");
    }

    public void setCameraVersion(String deviceId, String version) {
        // apply writes to disk in the background; a get made right after it already sees the new
        // value in memory.
        preferences.edit().putString("cameraVersion_" + deviceId, version).apply();
    }

    public String getLatestVersion(String deviceId) {
        return preferences.getString("latestVersion_" + deviceId, "");
    }

    public void setLatestVersion(String deviceId, String version) {
        preferences.edit().putString("latestVersion_" + deviceId, version).apply();
    }
}
