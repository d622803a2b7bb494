/*
 * Turns the camera's two replies to a steering command into start and end notices for the
 * delegate. The request stays open between them. Failing statuses never arrive here, because the
 * base class sends them to the failure callback first.
 */
package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZICameraStatus;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;

/**
 * The camera answers a steering command twice: status 1028 when it starts turning, then 200 when
 * it stands at the position.
 */
public class ResetPositionHandler extends ResponseCallback {

    private final HZCameraManager.HZIResetCameraPositionDelegate delegate;

    public ResetPositionHandler(HZCameraManager.HZIResetCameraPositionDelegate delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public boolean handleResponse(Protocol.Response response) {
        // With no delegate there is no one to tell, so the first reply ends the request.
        if (delegate == null) {
            return true;
        }
        // Only a JSON reply can carry the start status. optInt gives 0 when status is missing, and
        // that case counts as the end.
        if (response.getType() == 5
                && ((JsonResponse) response).json.optInt("status") == HZICameraStatus.kStartAction) {
            delegate.onRotateStart();
            // False keeps the request open for the second reply, which then reaches onRotateEnd.
            return false;
        }
        delegate.onRotateEnd();
        return true;
    }
}
