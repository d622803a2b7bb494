/*
 * Runs one access-point request against the camera on a background thread and hands the result to
 * an AccessPointListener on the UI thread. The type string picks the request: "get" lists access
 * points, "set" adds the one given to setAccessInfo, and "delete" removes the SSID given to
 * setDeleteSsid. The matching setter must therefore be called before execute.
 */
package com.jalnevo.task;

import android.os.AsyncTask;

import com.jalnevo.listener.AccessPointListener;
import com.jalnevo.network.HttpConnector;
import com.lorrabex.scan.utils.DeviceUtils;

/**
 * 接入点 get set delete  task
 */
public class AccessPointsTask extends AsyncTask<String, String, Object> {

    private AccessPointListener mAccessPointListener;
    /**
     * Must be exactly "get", "set" or "delete". Any other value leaves the result null, and a null
     * type throws in the switch.
     */
    private String type;
    private String thetaVersion;
    private String deleteSsid;
    private String newSsid;
    private String password;
    private String thetaHeader;

    public AccessPointsTask(AccessPointListener accessPointListener, String type, String thetaVersion,String thetaHeader) {
        mAccessPointListener = accessPointListener;
        this.type = type;
        this.thetaVersion = thetaVersion;
        this.thetaHeader = thetaHeader;
    }

    public void setDeleteSsid(String ssid) {
        this.deleteSsid = ssid;
    }

    public void setAccessInfo(String ssid, String password) {
        this.newSsid = ssid;
        this.password = password;
    }

    @Override
    protected Object doInBackground(String... strings) {
        HttpConnector camera = new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/", thetaHeader);
        Object result = null;
        if (isCancelled()) {
            return null;
        }
        switch (type) {
            case "get":
                result = camera.getListAccessPoints(thetaVersion);
                break;
            case "set":

                result = camera.setAccessPoints(thetaVersion, newSsid, password);
                break;
            case "delete":
                result = camera.deleteAccessPoint(deleteSsid, thetaVersion);
                break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (isCancelled()) {
            return;
        }
        super.onPostExecute(o);
        // The listener receives the type back, so one listener can tell which request this result
        // belongs to.
        mAccessPointListener.accessPointInfo(type, o);
    }
}
