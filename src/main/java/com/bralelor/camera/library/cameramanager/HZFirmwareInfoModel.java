/*
 * Parses a firmware-info JSON response into public version and serial fields and a package-private
 * calibration table name. FirmwareInfoCallback reads that name as the calibration table version.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;

import com.bralelor.camera.library.connection.JsonResponse;

import org.json.JSONArray;
import org.json.JSONObject;

// 固件信息模型
public class HZFirmwareInfoModel {
    public String mFirmwareVersion; // 固件版本号
    public String mHardWareVersion; // 硬件版本号
    public String mSNNumber;    // SN 号
    // 校准表名称

    String calibrationTableName = "littleChart.hz";

    public static HZFirmwareInfoModel fromResponse(JsonResponse response) {
        if (response == null || response.json == null) {
            return null;
        }
        HZFirmwareInfoModel firmwareInfo = new HZFirmwareInfoModel();
        // Absent keys become empty strings rather than null.
        firmwareInfo.mFirmwareVersion = response.json.optString("FirmwareVersion", "");
        firmwareInfo.mHardWareVersion = response.json.optString("hardwareVersion", "");
        firmwareInfo.mSNNumber = response.json.optString("SNnum", "");
        // JSON里面可能没有"calibration"项
        JSONArray calibration = response.json.optJSONArray("calibration");
        if (calibration != null && calibration.length() > 0) {
            // Only the first array element is read.
            JSONObject caliInfo = calibration.optJSONObject(0);
            // 先按照新版本的查询，如果查询不到，再按照老版本的查询
            String caliName = caliInfo.optString("House");
            if (!TextUtils.isEmpty(caliName)) {
                firmwareInfo.calibrationTableName = caliName;
            } else {
                caliName = caliInfo.optString("old");
                if (!TextUtils.isEmpty(caliName)) {
                    firmwareInfo.calibrationTableName = caliName;
                }
            }
        }

        return firmwareInfo;
    }
}
