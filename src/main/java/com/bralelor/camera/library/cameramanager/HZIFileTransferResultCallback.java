/*
 * Adds progress reports for a transfer to the success and failure callbacks.
 */
package com.bralelor.camera.library.cameramanager;

// 文件传输结果回调，progress 为已发送的百分比
public interface HZIFileTransferResultCallback extends HZICommandCommonResultCallback {
    void onProgress(int progress);
}
