/*
 * Wraps an AMap location client and forwards each location update to every registered listener.
 * The constructor first requests location, phone-state and storage permissions on API 23+ when
 * coarse location is not granted. It then builds the client with the Transport purpose, makes this
 * object its listener and stops it. Callers register listeners, call startLocation and finally
 * recycle, which destroys the client.
 */
package com.lorrabex.scan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper implements AMapLocationListener {

    private AMapLocationClient mLocationClient;

    /**
     * Kept in registration order. The same listener may be added twice and then receives each
     * update twice; unregistering removes one copy.
     */
    private List<AMapLocationListener> mCallbackList = new ArrayList<>();

    public LocationHelper(Activity activity) {
        //android获取定位权限
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the coarse-location permission decides whether the whole set is requested. The
            // result arrives in the activity under request code 0.
            if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity, // 上下文
                        mPermissionList, // 需要的权限
                        0 // 请求码
                );
            }
        }
        try {
            mLocationClient = new AMapLocationClient(activity.getApplicationContext());
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // The Transport purpose only takes effect after a stop and start, hence the stop below
            // and the separate startLocation call.
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocationHelper startLocation() {
        mLocationClient.startLocation();
        return this;
    }

    public LocationHelper stopLocation() {
        mLocationClient.stopLocation();
        return this;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Dispatch walks the live list, so listeners must not register or unregister from inside
        // this callback.
        for (AMapLocationListener listener : mCallbackList) {
            listener.onLocationChanged(aMapLocation);
        }
    }

    /**
     * Call recycle last: start, stop and recycle all dereference the client this sets to null.
     */
    public void recycle() {
        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.onDestroy();
        mLocationClient = null;//销毁定位客户端，同时销毁本地定位服务
    }

    public LocationHelper registerListener(AMapLocationListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            mCallbackList.add(listener);
        }
        return this;
    }

    public LocationHelper unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            mCallbackList.remove(listener);
        }
        return this;
    }

}
