/*
 * Gives callers one object that hears both success, with the event, and failure.
 */
package com.bralelor.camera.library.cameramanager;

// 命令执行结果回调
public interface HZICommandCommonResultCallback extends HZICameraCommandResultCallback.IFailureCallback {
    void onSucceed(HZCameraEvent cameraEvent);
}
