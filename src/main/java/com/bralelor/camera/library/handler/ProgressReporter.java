package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.cameramanager.HZIFileTransferResultCallback;
import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.protocol.CameraUtils;

/**
 * Callback of a stream command: Connector reports the share sent, the camera's reply ends it.
 */
public class ProgressReporter extends ResponseCallback implements DeviceConnector.StreamCallback {

    private final HZIFileTransferResultCallback callback;

    public ProgressReporter(HZIFileTransferResultCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Each chunk sent restarts the request's timeout, so a long transfer does not time out.
     */
    public void reportProgress(int progress) {
        // Also called when the callback is null, so the timeout restarts regardless.
        updateTimestamp();
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    /**
     * The camera replies only after the whole stream; any reply that passed the status checks
     * counts as success and ends the request.
     */
    @Override
    public boolean handleResponse(Protocol.Response response) {
        if (callback != null) {
            callback.onSucceed(CameraUtils.toCameraEvent(response.getMessageName()));
        }
        return true;
    }
}
