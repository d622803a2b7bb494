/*
 * Groups the result callbacks for camera commands; only the failure callback is declared here.
 */
package com.bralelor.camera.library.cameramanager;

public interface HZICameraCommandResultCallback {

    // 命令失败回调，errCode 为相机状态码（HZICameraStatus）或 2000 以上的本地错误码
    interface IFailureCallback {
        void onFailed(HZCameraEvent cameraEvent, int errCode);
    }
}
