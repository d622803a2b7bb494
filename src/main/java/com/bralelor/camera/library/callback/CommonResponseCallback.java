/*
 * Ends a request on its first successful reply and reports that reply's event through onSucceed.
 * The same callback object also gets failures, through the base class.
 */
package com.bralelor.camera.library.callback;

import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.protocol.CameraUtils;

/**
 * For commands whose reply only says done or failed; a null callback is allowed.
 */
public class CommonResponseCallback extends ResponseCallback {

    private final HZICommandCommonResultCallback callback;

    public CommonResponseCallback(HZICommandCommonResultCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public boolean handleResponse(Protocol.Response response) {
        if (callback != null) {
            callback.onSucceed(CameraUtils.toCameraEvent(response.getMessageName()));
        }
        // True ends the request after this single reply.
        return true;
    }
}
