/*
 * Feeds a system info reply to its caller: a JSON (type 5) response is parsed into an
 * HZSystemInfoModel and delivered, then success is reported under the event mapped from the
 * message name. Failures reach the failure callback held by the superclass.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.connection.BaseResponse;
import com.bralelor.camera.library.protocol.CameraUtils;

// 接收系统信息的回调，解析后交给结果回调
final class SystemInfoResultCallback extends ResponseCallback {
    /**
     * May be null; replies are then taken without notifying anyone.
     */
    final HZCameraSettings.HZIReadSystemInfoCallback resultCallback;

    /**
     * settings is accepted but not stored; failures go to failureCb.
     */
    SystemInfoResultCallback(HZCameraSettings settings, HZCameraSettings.HZIReadSystemInfoCallback cb, HZICameraCommandResultCallback.IFailureCallback failureCb) {
        super(failureCb);
        resultCallback = cb;
    }

    @Override
    public boolean handleResponse(Protocol.Response m) {
        BaseResponse response = (BaseResponse) m;
        if (resultCallback != null && response.getType() == 5) {
            // Data is delivered before onSucceed, so a listener has the system info when success
            // arrives.
            resultCallback.onSystemInfoReceived(HZSystemInfoModel.fromResponse((JsonResponse) response));
            resultCallback.onSucceed(CameraUtils.toCameraEvent(response.getMessageName()));
        }
        // True is returned for every response, whatever its type and whether or not a callback
        // ran.
        return true;
    }
}
