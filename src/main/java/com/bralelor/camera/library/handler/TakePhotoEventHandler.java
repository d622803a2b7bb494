/*
 * Turns camera responses into calls on a take-photo progress delegate. handleResponse does nothing
 * when the delegate is null, and it only looks at responses of type 5. Those are cast to
 * JsonResponse and routed by message name. A steering message maps its turnPosition number to a
 * steering position for onValidateLight. A picture-status message passes the path, a photo type
 * taken from the file name, and a success flag to onCapture. A takePhoto message reports the start
 * or the end of a shot. The method returns true only when a shot ends.
 */
package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.connection.BaseResponse;

public class TakePhotoEventHandler extends ResponseCallback
{
    /**
     * The same delegate that is passed to the superclass, typed for the progress callbacks. It may
     * be null, and then handleResponse returns false without reading the response.
     */
    private HZCameraManager.HZITakePhotoProgressDelegate progressDelegate;

    public TakePhotoEventHandler(HZCameraManager.HZITakePhotoProgressDelegate delegate)
    {
        super(delegate);

        progressDelegate = delegate;
    }

    @Override
    public boolean handleResponse(Protocol.Response response)
    {
        if (progressDelegate == null)
        {
            return false;
        }

        // The cast is unchecked, so a response that is not a BaseResponse throws
        // ClassCastException here. The same holds for the JsonResponse cast below when the type is
        // 5.
        BaseResponse baseResponse = (BaseResponse) response;

        // Type 5 responses carry a JSON payload
        if (baseResponse.getType() == 5)
        {
            JsonResponse jsonResponse = (JsonResponse) baseResponse;
            if (jsonResponse.getMessageName().equals("setSteeringInfo"))
            {
                // Any value that matches none of the four position values ends up as kUnknown, so
                // the delegate is always called with some position.
                int position = jsonResponse.json.optInt("turnPosition");

                HZCameraSettings.HZSteeringEnginePosition validationPosition;
                if (position == HZCameraSettings.HZSteeringEnginePosition.kPosition1.getValue())
                {
                    validationPosition = HZCameraSettings.HZSteeringEnginePosition.kPosition1;
                }
                else if (position == HZCameraSettings.HZSteeringEnginePosition.kPosition2.getValue())
                {
                    validationPosition = HZCameraSettings.HZSteeringEnginePosition.kPosition2;
                }
                else if (position == HZCameraSettings.HZSteeringEnginePosition.kPosition3.getValue())
                {
                    validationPosition = HZCameraSettings.HZSteeringEnginePosition.kPosition3;
                }
                else if (position == HZCameraSettings.HZSteeringEnginePosition.kPosition4.getValue())
                {
                    validationPosition = HZCameraSettings.HZSteeringEnginePosition.kPosition4;
                }
                else
                {
                    validationPosition = HZCameraSettings.HZSteeringEnginePosition.kUnknown;
                }

                progressDelegate.onValidateLight(validationPosition);
            }
            else if (jsonResponse.getMessageName().equals("setPictureStatus"))
            {
                String path = jsonResponse.json.optString("pictureAddress");
                String fileName = jsonResponse.json.optString("pictureName");
                boolean isSucc = jsonResponse.json.optBoolean("pictureStatus");

                // The photo type comes only from the picture name, not from the path or the
                // status.
                int type = PhotoTypeHelper.typeOf(fileName);

                progressDelegate.onCapture(path, type, isSucc);
            }
            else if (jsonResponse.getMessageName().equals("takePhoto"))
            {
                // A tagPhoto of 1028 marks the start. Any other value, including whatever optInt
                // yields for a missing key, is treated as the end of the shot.
                if (jsonResponse.json.optInt("tagPhoto") == 1028)
                {
                    // 拍摄开始
                    progressDelegate.onTakePhotoStart();
                }
                else
                {
                    // 拍摄结束
                    progressDelegate.onTakePhotoEnd();
                    // This is the only path that returns true. Starts, captures, steering messages
                    // and unmatched messages all fall through to false.
                    return true;
                }
            }
        }

        return false;
    }
}
