/*
 * Feeds a camera state reply to its caller: a JSON (type 5) response is turned into an
 * HZCameraStateModel and delivered, then success is reported under the event mapped from the
 * message name. Failures reach the failure callback held by the superclass.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.connection.BaseResponse;
import com.bralelor.camera.library.protocol.CameraUtils;

// 接收相机状态的回调，解析后交给结果回调
final class CameraStateResultCallback extends ResponseCallback {
    /**
     * May be null; replies are then taken without notifying anyone.
     */
    final HZCameraSettings.HZIReadCameraStateCallback resultCallback;

    /**
     * settings is accepted but not stored; failures go to failureCb.
     */
    CameraStateResultCallback(HZCameraSettings settings, HZCameraSettings.HZIReadCameraStateCallback cb, HZICameraCommandResultCallback.IFailureCallback failureCb) {
        super(failureCb);
        resultCallback = cb;
    }

    @Override
    public boolean handleResponse(Protocol.Response m) {
        BaseResponse response = (BaseResponse) m;
        if (resultCallback != null && response.getType() == 5) {
            // The model is delivered before onSucceed, so a listener already holds the state when
            // success arrives.
            resultCallback.onCameraStateReceived(HZCameraStateModel.fromResponse((JsonResponse) response));
            resultCallback.onSucceed(CameraUtils.toCameraEvent(response.getMessageName()));
        }
        // True is returned for every response, whatever its type and whether or not a callback
        // ran.
        return true;
    }
}
