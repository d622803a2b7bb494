/*
 * Adds a timeout notice, with the command's event, to success and failure.
 */
package com.bralelor.camera.library.cameramanager;

// 带超时通知的命令结果回调
public interface HZICommandWithTimeoutResultCallback extends HZICommandCommonResultCallback {
    void onTimeout(HZCameraEvent cameraEvent);
}
