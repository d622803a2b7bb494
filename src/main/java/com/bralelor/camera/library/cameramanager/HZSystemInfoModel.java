package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.connection.JsonResponse;

// 照相机系统信息模型
public class HZSystemInfoModel {
    public int mBatteryLevel;       // 电量百分比
    public long mAvailableSpace;    // 剩余空间，MB
    public int mPhotoCount;         // 相机中的照片数

    /**
     * Returns null when there is no response or no JSON; missing fields read as 0.
     */
    public static HZSystemInfoModel fromResponse(JsonResponse response) {
        if (response == null || response.json == null) {
            return null;
        }
        HZSystemInfoModel model = new HZSystemInfoModel();
        // Defaults of 0 make a missing field look the same as a real zero, such as a flat battery.
        model.mBatteryLevel = response.json.optInt("batteryLevel", 0);
        // Read as long to match the field.
        model.mAvailableSpace = response.json.optLong("availableSpace", 0);
        model.mPhotoCount = response.json.optInt("photoCount", 0);
        return model;
    }
}
