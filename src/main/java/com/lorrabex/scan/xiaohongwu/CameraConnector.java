/*
 * Shares connection events from the shared HZCameraConnector with any number of listeners. The
 * constructor sets this object as the connector's callback. Each connected, failed or disconnected
 * event is then passed to every registered listener in the order they registered. Connect,
 * disconnect and isConnected just pass through to the shared connector.
 */
package com.lorrabex.scan.xiaohongwu;

import com.bralelor.camera.library.cameramanager.HZCameraConnector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraConnector implements HZCameraConnector.ICallback {
    private final HZCameraConnector mConnector;
    /**
     * A copy-on-write list, so dispatch loops are never disturbed by registrations made during a
     * callback.
     */
    private final List<HZCameraConnector.ICallback> mCallbacks;

    public CameraConnector() {
        mConnector = HZCameraConnector.sharedConnector();
        mCallbacks = new CopyOnWriteArrayList<>();
        mConnector.setCallback(this);
    }

    public void connectCamera(String cameraName) {
        mConnector.connectCamera(cameraName);
    }

    public void disconnectCamera() {
        mConnector.disconnectCamera();
    }

    /**
     * The connector's result is boxed into a Boolean.
     */
    public Boolean isConnected() {
        return mConnector.isConnected();
    }

    /**
     * The contains check and the add run under the same lock, so one listener cannot be added
     * twice, even by two threads at once.
     */
    public synchronized void registerCallback(HZCameraConnector.ICallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public synchronized void unregisterCallback(HZCameraConnector.ICallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void onCameraConnected() {
        // Iteration runs over a snapshot, so register/unregister, including a listener that
        // unregisters itself here, does not disturb the loop.
        for (HZCameraConnector.ICallback callback : mCallbacks) {
            callback.onCameraConnected();
        }
    }

    @Override
    public void onCameraConnectFailed(HZCameraConnector.ErrorType errorType) {
        // Same snapshot dispatch as onCameraConnected, passing the error type on unchanged.
        for (HZCameraConnector.ICallback callback : mCallbacks) {
            callback.onCameraConnectFailed(errorType);
        }
    }

    @Override
    public void onCameraDisconnected(HZCameraConnector.ErrorType errorType) {
        // Same snapshot dispatch, passing the disconnect error type to each listener.
        for (HZCameraConnector.ICallback callback : mCallbacks) {
            callback.onCameraDisconnected(errorType);
        }
    }
}
