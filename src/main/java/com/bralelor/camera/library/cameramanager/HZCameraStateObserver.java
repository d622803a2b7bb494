/*
 * Singleton that installs itself as the DeviceConnector default callback when first created.
 * Unsolicited status messages therefore reach onRespond only after sharedObserver has been called.
 * Type-5 status messages are filtered, and the status code is forwarded to the registered
 * ICallback listeners.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

import com.bralelor.camera.library.protocol.CameraUtils;
import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.connection.BaseResponse;
import com.bralelor.camera.library.network.ObserverList;

// 接收相机状态变化，监听相机不能使用错误
public class HZCameraStateObserver extends DeviceConnector.BaseRequestCallback {
    private static HZCameraStateObserver observerInstance;
    private ObserverList<ICallback> callbacks;

    private HZCameraStateObserver() {
        callbacks = new ObserverList<>();
        // Registration happens in the constructor, so the first sharedObserver call starts the
        // routing. A later default callback set on the connector would replace this one.
        DeviceConnector.getInstance().setDefaultCallback(this);
    }

    // 单例获取方法
    public static HZCameraStateObserver sharedObserver(){
        synchronized (HZCameraStateObserver.class){
            if (observerInstance == null){
                observerInstance = new HZCameraStateObserver();
            }
            return observerInstance;
        }
    }

    @Override
    public boolean onRespond(Protocol.Response m) {
        BaseResponse response = (BaseResponse)m;
        // 如果是状态消息，则通知所有的回调
        if (response.getType() == 5) {
            JsonResponse jsonResponse = (JsonResponse)response;
            // A missing "status" field reads as 0.
            int errorCode = jsonResponse.json.optInt("status");
            String message = "Camera respond: " + errorCode;
            if (errorCode == HZICameraStatus.kHeartPackageBack) {
                // 心跳包，忽略
                return false;
            }
            // Listeners receive a null model here, with only the status code carrying the
            // information.
            HZSystemInfoModel model = null;
            HZCameraEvent event = CameraUtils.toCameraEvent(response.getMessageName());
            // The connection is dropped before the listeners are notified of this event.
            if (event == HZCameraEvent.kCameraInUsed) {
                // 无法连接
                Log.w("HZCameraStateObserver", "Camera in used.");
                DeviceConnector.getInstance().disconnect(); // 断开连接
            }
            // The size is read once before the loop, and null entries are skipped.
            int count = callbacks.size();
            for (int i = 0; i < count; i++) {
                ICallback cb = callbacks.get(i);
                if (cb == null) {
                    continue;
                }
                // Only system-information and camera-in-use events reach listeners. Every other
                // status message is dropped silently.
                if (event == HZCameraEvent.kNotifySystemInformation || event == HZCameraEvent.kCameraInUsed) {
                    cb.onSystemStatusChanged(model, errorCode);
                }
            }
        }
        // 其他消息不处理
        return false;
    }

    @Override
    public void onSendRequestFailed(Protocol.Request ex) {
        // 消息发送失败不处理
    }

    // 注册回调
    public void registerCallback(ICallback callback) {
        callbacks.add(callback);
    }

    // 删除回调
    public void unregisterCallback(ICallback callback) {
        callbacks.remove(callback);
    }

    // 回调
    public interface ICallback {
        void onSystemStatusChanged(HZSystemInfoModel systemInfo, int systemStatus);
    }
}
