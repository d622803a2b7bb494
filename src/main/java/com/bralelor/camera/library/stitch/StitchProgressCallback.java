/*
 * Has a single method, so a lambda can receive each progress value.
 */
package com.bralelor.camera.library.stitch;

// 拼接进度回调，percentage 为 0-100
public interface StitchProgressCallback {
    void onProgress(int percentage);
}
