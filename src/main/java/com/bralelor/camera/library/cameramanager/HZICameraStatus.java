/*
 * Integer status codes that the camera reports in the "status" field of status messages. 200 means
 * success. The codes from 1000 through 1043 are each assigned to one constant with no gaps.
 * HZCameraStateObserver compares against kHeartPackageBack to drop heartbeats before any listener
 * runs.
 */
package com.bralelor.camera.library.cameramanager;

// 相机状态
public interface HZICameraStatus {
    int kOK = 200;
    int kParseJsonFailed = 1000;          // JSON解析错误
    int kOpenFileFailed = 1001;
    int kCameraBusy = 1002;               // the camera is busy
    int kJsonCommandNotSupport = 1003;
    int kSteeringEngineStopped = 1004;    // steering engine stop
    int kCreateFileFailed = 1005;
    int kSteeringEngineInitialFailed = 1006;
    int kDeleteOpeningFileFailed = 1007;
    int kDeleteFileFailed = 1008;
    int kGetCameraInfoFailed = 1009;
    int kStartStopGetSystemInfoFailed = 1010;
    int kInitialBatteryFailed = 1011;
    int kInitialRTCFailed = 1012;
    int kGetExposureParamFailed = 1013;
    int kGetWhiteBalanceParamFailed = 1014;
    int kAutoSceneFailed = 1015;
    int kInitialUSBFailed = 1016;
    int kClientExitWithException = 1017;
    int kCaptureImageFailed = 1018;
    int kSaveImageFailed = 1019;
    int kLowMemory = 1020;
    int kCameraInUsed = 1021;             // 相机正在被使用
    int kCameraBusyInPhotoTransferring = 1022;
    /**
     * The observer treats this code as a heartbeat and drops the message without notifying anyone.
     */
    int kHeartPackageBack = 1023;
    int kInitialGyroFailed = 1024;
    int kCreateThreadFailed = 1025;
    int kPrintJsonFailed = 1026;
    int kInitalKeyFailed = 1027;
    int kStartAction = 1028;
    int kSetExposureParamFailed = 1029;
    int kSetWhiteBalanceParamFailed = 1030;
    int kSetSystemTimeFailed = 1031;
    int kWriteFileFailed = 1032;
    int kRecieveCalibrationTableFailed = 1033;
    int kInitialLEDFailed = 1034;
    int kTurnLEDOnFailed = 1035;
    int kReadHardwareParamFailed = 1036;
    int kReadSystemTimeFailed = 1037;
    int kFinishTakePhoto = 1038;
    int kLowBattery = 1039;
    int kChargingChipError = 1040;
    int kMediaComponentsInitializedFailed = 1041;
    int kTakePhotoSetupCheckingFailed = 1042;
    /**
     * Adding a code means taking the next value, 1044. Reusing a value would make two constants
     * indistinguishable when compared.
     */
    int kDeviceInCharging = 1043;
}
