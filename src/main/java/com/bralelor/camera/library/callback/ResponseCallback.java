package com.bralelor.camera.library.callback;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZICameraCommandResultCallback;
import com.bralelor.camera.library.cameramanager.HZICameraStatus;
import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.protocol.CameraUtils;

/**
 * Base of the request callbacks. A JSON reply with a failing status, the empty response handed
 * out when the connection is lost, a send without connection and a timeout all go to the failure
 * callback; every other response goes to handleResponse, whose result keeps (false) or ends (true)
 * the request.
 */
public abstract class ResponseCallback extends DeviceConnector.BaseRequestCallback {

    /**
     * The request got no answer: not sent, timed out, or the connection was lost.
     */
    static final int kNoResult = 2002;

    /**
     * May be null; failures are then dropped without notice.
     */
    private final HZICameraCommandResultCallback.IFailureCallback failureCallback;

    public ResponseCallback(HZICameraCommandResultCallback.IFailureCallback callback) {
        this.failureCallback = callback;
    }

    /**
     * The empty frame is checked first because it has no JSON for the status read below.
     */
    @Override
    public boolean onRespond(Protocol.Response response) {
        HZCameraEvent event = CameraUtils.toCameraEvent(response.getMessageName());
        if (response.getType() == 0) {
            notifyFailed(event, kNoResult);
            return true;
        }
        if (response.getType() == 5) {
            // 1028 and 1038 mark the start and end of an action, not a failure.
            int status = ((JsonResponse) response).json.optInt("status", HZICameraStatus.kOK);
            // A missing or non-numeric status reads as kOK. Type 5 frames carry JSON, so the cast
            // to JsonResponse is expected to hold.
            if (status != HZICameraStatus.kOK && status != HZICameraStatus.kStartAction
                    && status != HZICameraStatus.kFinishTakePhoto) {
                notifyFailed(event, status);
                return true;
            }
        }
        return handleResponse(response);
    }

    /**
     * A request that was never sent and one that timed out both report kNoResult, so the code
     * alone cannot tell them apart.
     */
    @Override
    public void onSendRequestFailed(Protocol.Request request) {
        notifyFailed(CameraUtils.toCameraEvent(request.getName()), kNoResult);
    }

    @Override
    public void onTimeout(String messageName) {
        notifyFailed(CameraUtils.toCameraEvent(messageName), kNoResult);
    }

    private void notifyFailed(HZCameraEvent event, int errCode) {
        if (failureCallback != null) {
            failureCallback.onFailed(event, errCode);
        }
    }

    /**
     * Sees only responses that passed the checks above. Return false to wait for a further reply
     * to the same request, as ResetPositionHandler does for a steering command.
     */
    public abstract boolean handleResponse(Protocol.Response response);
}
