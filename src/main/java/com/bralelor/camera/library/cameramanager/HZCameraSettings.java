/*
 * Singleton front end for configuration and query commands. Each public method builds one command
 * object and sends it through the DeviceConnector instance captured when the singleton is created.
 * It pairs the command with a callback wrapper. Setters use CommonResponseCallback around the
 * caller's callback. Readers use a type-specific result callback that receives this settings
 * object and the caller's callback. Results arrive asynchronously through those callbacks, not as
 * return values.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.callback.CommonResponseCallback;
import com.bralelor.camera.library.command.GetCameraStateCommand;
import com.bralelor.camera.library.command.GetFirmwareInfoCommand;
import com.bralelor.camera.library.protocol.SendInfoCommand;
import com.bralelor.camera.library.protocol.SetSteeringPositionCommand;
import com.bralelor.camera.library.protocol.SetSysTimeCommand;
import com.bralelor.camera.library.command.SetTakePhotoDelayCommand;
import com.bralelor.camera.library.protocol.SetWhiteBalanceCommand;
import com.bralelor.camera.library.connection.DeviceConnector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 获取系统信息，设置舵机转向，设置白平衡，设置延时拍等
public class HZCameraSettings {
    private static HZCameraSettings settingsInstance;
    private DeviceConnector manager;

    private HZCameraSettings(){

        manager = DeviceConnector.getInstance();
    }

    /**
     * Creation and the null check share the class lock, so concurrent first calls still build one
     * instance.
     */
    public static HZCameraSettings sharedSettings(){
        synchronized (HZCameraSettings.class){
            if (settingsInstance == null){
                settingsInstance = new HZCameraSettings();
            }
            return settingsInstance;
        }
    }

    /**
     * 设置舵机到指定位置
     * @param value 新位置
     * @param actionTime 动作完成时间
     * @param cb 执行结果回调
     */
    public void setSteeringEnginePosition(HZSteeringEnginePosition value, int actionTime, HZICommandCommonResultCallback cb) {
        // The enum's integer, 0 to 3 or 9 for kUnknown, is what the command carries.
        SetSteeringPositionCommand cmd = new SetSteeringPositionCommand(value.getValue(), actionTime);
        manager.sendCommand(cmd, new CommonResponseCallback(cb));
    }

    /**
     * 设置白平衡
     * @param value 新白平衡设置
     * @param cb 执行结果回调
     */
    public void setWhiteBalance(HZWhiteBalanceValue value, HZICommandCommonResultCallback cb) {
        SetWhiteBalanceCommand command = new SetWhiteBalanceCommand(value.getValue());
        manager.sendCommand(command, new CommonResponseCallback(cb));
    }

    /**
     * 设置照相机时间
     * @param cb 执行结果回调
     */
    public void setSystemTime(HZICommandCommonResultCallback cb) {
        // Locale.US keeps the digits ASCII. The result is 14 digits in the order year, month, day,
        // hour, minute, second, taken from the device's current local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US); // 时间字符串格式
        String timeString = format.format(new Date());
        SetSysTimeCommand command = new SetSysTimeCommand(timeString);
        manager.sendCommand(command, new CommonResponseCallback(cb));
    }

    /**
     * 设置延时拍的倒计时时间
     * @param value 倒计时时间
     * @param cb 执行结果回调
     */
    public void setTakePhotoDelayInterval(HZCameraStateModel.HZTakePhotoDelayInterval value, HZICommandCommonResultCallback cb) {
        SetTakePhotoDelayCommand cmd = new SetTakePhotoDelayCommand(value.getValue());
        manager.sendCommand(cmd, new CommonResponseCallback(cb));
    }

    /**
     * 获取照相机系统信息
     * @param cb 执行结果回调
     */
    public void getSystemInfo(HZIReadSystemInfoCallback cb) {
        SendInfoCommand command = new SendInfoCommand();
        // cb is passed in both callback slots of the result wrapper. The same pattern is used for
        // firmware info and camera state.
        manager.sendCommand(command, new SystemInfoResultCallback(this, cb, cb));
    }

    /**
     * 获取固件信息
     * @param cb 执行结果回调
     */
    public void getFirmwareInfo(HZIReadFirmwareInfoCallback cb) {
        GetFirmwareInfoCommand command = new GetFirmwareInfoCommand();
        manager.sendCommand(command, new FirmwareInfoResultCallback(this, cb, cb));
    }

    /**
     * 获取照相机状态
     * @param cb 执行结果回调
     */
    public void getCameraState(HZIReadCameraStateCallback cb) {
        GetCameraStateCommand command = new GetCameraStateCommand();
        manager.sendCommand(command, new CameraStateResultCallback(this, cb, cb));
    }

    public interface HZIReadCameraStateCallback extends HZICommandCommonResultCallback {
        void onCameraStateReceived(HZCameraStateModel cameraState);
    }

    public interface HZIReadSystemInfoCallback extends HZICommandCommonResultCallback {
        void onSystemInfoReceived(HZSystemInfoModel systemInfo);
    }

    public interface HZIReadFirmwareInfoCallback extends HZICommandCommonResultCallback {
        void onFirmwareInfoReceived(HZFirmwareInfoModel firmwareInfo);
    }

    /**
     * Each constant carries the integer sent by setWhiteBalance. kAuto is 0.
     */
    public enum HZWhiteBalanceValue {
        kAuto(0),
        kDaylight(5200),
        kOvercast(5500),
        kTungstenFilament(3400),
        Fluorescent(2800);

        private final int mValue;
        HZWhiteBalanceValue(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Positions map to 0 through 3. kUnknown uses 9, leaving a gap after the valid positions.
     */
    public enum HZSteeringEnginePosition {
        kPosition1(0),
        kPosition2(1),
        kPosition3(2),
        kPosition4(3),
        kUnknown(9);
        private final int mValue;
        HZSteeringEnginePosition(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
