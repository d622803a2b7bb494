/*
 * Holds the camera state parsed from a JSON response, which is currently only the delayed-shot
 * countdown. fromResponse reads one integer and maps it onto the enum, falling back to three
 * seconds.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.connection.JsonResponse;

// 照相机当前状态模型
public class HZCameraStateModel {
    public HZTakePhotoDelayInterval mTakePhotoDelayInterval = HZTakePhotoDelayInterval.kDelaySec3; // 拍照延时时间

    // 延时时间
    public enum HZTakePhotoDelayInterval {
        kDelaySec3(3),
        kDelaySec5(5),
        kDelaySec10(10);

        private final int mValue;
        HZTakePhotoDelayInterval(int value) {
            mValue = value;
        }
        /**
         * Only 3, 5 and 10 map to their own constants. Any other value, such as 7, 0 or a negative
         * number, maps to kDelaySec3.
         */
        public static HZTakePhotoDelayInterval intervalForValue(int value) {
            if (value == kDelaySec3.getValue()) {
                return kDelaySec3;
            } else if (value == kDelaySec5.getValue()) {
                return kDelaySec5;
            } else if (value == kDelaySec10.getValue()) {
                return kDelaySec10;
            } else {
                return kDelaySec3;  // default
            }
        }

        public int getValue() {
            return mValue;
        }
    }

    public static HZCameraStateModel fromResponse(JsonResponse response) {
        if (response == null || response.json == null) {
            return null;
        }
        HZCameraStateModel model = new HZCameraStateModel();
        // A missing "keyTime" defaults to 3. A missing key and an unsupported value therefore both
        // end up as kDelaySec3.
        int intDelay = response.json.optInt("keyTime", 3);
        model.mTakePhotoDelayInterval = HZTakePhotoDelayInterval.intervalForValue(intDelay);
        return model;
    }
}
