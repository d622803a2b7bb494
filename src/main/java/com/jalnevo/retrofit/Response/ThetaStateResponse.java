/*
 * Plain data holder for the body of the camera's osc/state reply, which Gson fills in
 * ThetaApi.getThetaState: a fingerprint string and a nested StateBean of status fields. Gson
 * matches fields by their declared names, so the underscore-prefixed names must match the JSON
 * keys exactly; renaming one without adding a name annotation leaves it at its default value. The
 * accessors contain no logic or checks.
 */
package com.jalnevo.retrofit.Response;

import java.util.List;

public class ThetaStateResponse {

    /**
     * Passed through as received; this class never inspects or compares it.
     */
    private String fingerprint;
    /**
     * Null when the reply has no state object, so callers must check it before reading status
     * fields.
     */
    private StateBean state;

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ThetaStateResponse{" +
                "fingerprint='" + fingerprint + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * Each reply gives a new StateBean, and each accessor only reads or writes one field.
     */
    public static class StateBean {

        private int _apiVersion;
        /**
         * A double, so a fractional level in the JSON is kept without rounding; if the key is
         * missing it stays 0.0.
         */
        private double batteryLevel;
        private String _batteryState;
        private String _captureStatus;
        private int _capturedPictures;
        private String _latestFileUrl;
        private boolean _pluginRunning;
        private boolean _pluginWebServer;
        /**
         * Numeric fields missing from the JSON stay at 0, booleans at false and strings at null,
         * so a real 0 cannot be told apart from a missing key.
         */
        private int _recordableTime;
        private int _recordedTime;
        private String storageUri;
        /**
         * The element type is left open, so Gson builds its default objects for each entry, such
         * as maps for JSON objects and doubles for numbers, and callers must cast.
         */
        private List<?> _cameraError;

        public int get_apiVersion() {
            return _apiVersion;
        }

        public void set_apiVersion(int _apiVersion) {
            this._apiVersion = _apiVersion;
        }

        public double getBatteryLevel() {
            return batteryLevel;
        }

        public void setBatteryLevel(double batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public String get_batteryState() {
            return _batteryState;
        }

        public void set_batteryState(String _batteryState) {
            this._batteryState = _batteryState;
        }

        public String get_captureStatus() {
            return _captureStatus;
        }

        public void set_captureStatus(String _captureStatus) {
            this._captureStatus = _captureStatus;
        }

        public int get_capturedPictures() {
            return _capturedPictures;
        }

        public void set_capturedPictures(int _capturedPictures) {
            this._capturedPictures = _capturedPictures;
        }

        public String get_latestFileUrl() {
            return _latestFileUrl;
        }

        public void set_latestFileUrl(String _latestFileUrl) {
            this._latestFileUrl = _latestFileUrl;
        }

        public boolean is_pluginRunning() {
            return _pluginRunning;
        }

        public void set_pluginRunning(boolean _pluginRunning) {
            this._pluginRunning = _pluginRunning;
        }

        public boolean is_pluginWebServer() {
            return _pluginWebServer;
        }

        public void set_pluginWebServer(boolean _pluginWebServer) {
            this._pluginWebServer = _pluginWebServer;
        }

        public int get_recordableTime() {
            return _recordableTime;
        }

        public void set_recordableTime(int _recordableTime) {
            this._recordableTime = _recordableTime;
        }

        public int get_recordedTime() {
            return _recordedTime;
        }

        public void set_recordedTime(int _recordedTime) {
            this._recordedTime = _recordedTime;
        }

        public String getStorageUri() {
            return storageUri;
        }

        public void setStorageUri(String storageUri) {
            this.storageUri = storageUri;
        }

        public List<?> get_cameraError() {
            return _cameraError;
        }

        public void set_cameraError(List<?> _cameraError) {
            this._cameraError = _cameraError;
        }
    }
}
