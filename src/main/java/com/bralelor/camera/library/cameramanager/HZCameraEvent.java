/*
 * Lists the command and event kinds that reply message names are mapped to; kUnknown comes first,
 * at ordinal 0.
 */
package com.bralelor.camera.library.cameramanager;

// 相机命令和事件，由消息名得到（见 CameraUtils.toCameraEvent）
public enum HZCameraEvent {
    kUnknown,
    kSetWhiteBalance,
    kNotifySystemInformation,
    kSetTakePhotoDelayInterval,
    kTakePhoto,
    kSetSteeringMachinePoint,
    kRequestPhotoResFile,
    kSetSystemTime,
    kRequestPhotoResNameList,
    kDeletePhotoResByNameList,
    kDeleteAllPhotoRes,
    kRequestCalibrationTable,
    kCameraInUsed
}
