/*
 * Obtains the device location through the AMap SDK and falls back to cached or default locations
 * when it cannot. getLocation runs a one-shot, high-accuracy fix only when both location
 * permissions are granted. A successful fix becomes memoryCache and is written to
 * SharedPreferences, and the constructor reads it back as diskCache in the next process. The
 * permission methods request both permissions through RxPermissions. On refusal, the smart
 * variants show a dialog whose confirm button opens the app settings screen and parks the listener
 * in smartListener, so onActivityResult can report a grant once the host forwards the result.
 */
package com.lorrabex.scan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * 当前地址工具类
 * <p>
 * AMapLocation
 * getLatitude:纬度，double类型
 * getLongitude:经度，double类型
 * http连接超时时间设置为20s
 */
public class LocationHelperV2 {
    /**
     * The settings-screen callbacks start activities with this request code, so onActivityResult
     * matches them through this constant.
     */
    public static final int REQUEST_CODE_OPEN_PERMISSIONS = 0x88;
    /**
     * Preferences file and keys that hold the last successful fix and the permission-requested
     * flag.
     */
    private static final String SP_FILE_NAME = "location_helper";
    private static final String SP_KEY_LAT = "lat";
    private static final String SP_KEY_LON = "lon";
    private static final String SP_KEY_ADDRESS = "address";
    private static final String SP_KEY_POI = "poi";
    /**
     * Written true in the same edit as the coordinates, and the constructor rebuilds diskCache
     * only when it is set, so the zero defaults are never read as a saved fix.
     */
    private static final String SP_KEY_CACHED = "cached";
    /**
     * Marks that smartRequestPermissions has completed at least once across launches, which lets
     * onGranted tell a first grant from later ones.
     */
    private static final String SP_KEY_HAS_REQUESTED_PERMISSION = "requested";
    /**
     * Checked and requested together; checkPermissions needs every entry granted.
     */
    private static final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Application context, so the process-wide singleton keeps no reference to an Activity.
     */
    private final Context context = MyAppclication.getInstance().getApplicationContext();
    /**
     * Returned when isUseDefaultIfFail is set and no cache applies; its fields are filled in the
     * constructor.
     */
    private final AMapLocation DEFAULT_LOCATION = new AMapLocation(LocationManager.GPS_PROVIDER);
    private final SharedPreferences sp;
    /**
     * Last successful fix in this process; every fallback prefers it over diskCache.
     */
    private AMapLocation memoryCache;
    /**
     * Fix persisted by an earlier run and loaded once in the constructor; new fixes update
     * memoryCache, which then takes precedence.
     */
    private AMapLocation diskCache;
    /**
     * Client started by the most recent getLocation call, kept so stopLocation can cancel it.
     */
    private AMapLocationClient locationClient;
    /**
     * Package-private so the dialog callbacks and lifecycle observers can set and clear it; it is
     * non-null only between a settings-screen confirm and onActivityResult or host destruction.
     */
    SmartRequestPermissionsListener smartListener;

    private LocationHelperV2() {
        // Default coordinates, paired with the poi name and address set below.
        DEFAULT_LOCATION.setLatitude(23.1291122436523438);
        DEFAULT_LOCATION.setLongitude(113.264381408691406);
        DEFAULT_LOCATION.setPoiName("广州市");
        DEFAULT_LOCATION.setAddress("广州市");

        // Coordinates were saved as floats, so a reloaded cache carries float precision rather
        // than the SDK's double values.
        sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(SP_KEY_CACHED, false)) {
            diskCache = new AMapLocation(LocationManager.GPS_PROVIDER);
            diskCache.setLatitude(sp.getFloat(SP_KEY_LAT, 0));
            diskCache.setLongitude(sp.getFloat(SP_KEY_LON, 0));
            diskCache.setPoiName(sp.getString(SP_KEY_POI, ""));
            diskCache.setAddress(sp.getString(SP_KEY_ADDRESS, ""));
        }
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call under class-initialization
     * locking, so the constructor and its preferences read run once per process.
     */
    private static class Companion {
        private static final LocationHelperV2 INSTANCE = new LocationHelperV2();
    }

    public static LocationHelperV2 getInstance() {
        return Companion.INSTANCE;
    }

    /**
     * 获取地址(gcj02)
     *
     * @param listener 强制使用内存缓存且memoryCache != null时,直接返回memoryCache;
     *                 否则通过地图SDK的客户端进行定位,成功后把返回的AMapLocation对象保存至memoryCache和磁盘;
     *                 失败时按参数依次返回memoryCache、diskCache或默认地址
     */
    public synchronized void getLocationWithFullResult(boolean forceMemoryCacheAny, boolean isUseDiskCacheIfFail,boolean isUseDefaultIfFail, FullLocationListener listener) {
        // Same flow as getLocation; because the listener is a FullLocationListener, a final
        // failure reaches onFailure instead of onLocation(null).
        getLocation(forceMemoryCacheAny, isUseDiskCacheIfFail,isUseDefaultIfFail, listener);
    }

    /**
     * Results arrive synchronously on a cache hit or missing permission, and otherwise later from
     * the SDK callback. If creating or configuring the client throws, the exception is only
     * printed and the listener is not called.
     */
    public synchronized void getLocation(boolean forceMemoryCacheAny, boolean isUseDiskCacheIfFail, boolean isUseDefaultIfFail, LocationListener listener) {
        //强制使用内存缓存且内存缓存不为空时,直接返回,不再定位
        if (forceMemoryCacheAny && memoryCache != null) {
            listener.onLocation(memoryCache);
            return;
        }
        // Without both permissions no fix is attempted and the fallback chain at the bottom runs
        // immediately.
        if (checkPermissions()) {
            // Marks the SDK privacy terms as shown and agreed on every call, before the client is
            // constructed.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            try {
                // This local shadows the field, so the callback below stops and destroys exactly
                // this client even if a later call replaces the field.
                AMapLocationClient locationClient = new AMapLocationClient(context);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                // 使用高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 获取一次定位结果
                locationOption.setOnceLocation(true);
                // Requests address data so the fix carries the address and POI name that get
                // cached.
                locationOption.setNeedAddress(true);
                // 20000 ms, i.e. a 20 s HTTP timeout for network-based positioning.
                locationOption.setHttpTimeOut(20000);
                // Turns off the SDK's own cached fixes so each call asks for a fresh location;
                // stale results come only from this class's caches.
                locationOption.setLocationCacheEnable(false);
                locationClient.setLocationOption(locationOption);
                locationClient.setLocationListener(location -> {
                    // Only LOCATION_SUCCESS counts; a non-null location with any other error code
                    // takes the same fallback path as null.
                    if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // The cache is set before the listener runs, so a getLocation(true, ...)
                        // made from inside the listener already sees this fix.
                        memoryCache = location;
                        listener.onLocation(location);
                        // apply() writes asynchronously; the cached flag goes in the same edit as
                        // the values, so they are committed together.
                        sp.edit()
                                .putFloat(SP_KEY_LAT, (float) location.getLatitude())
                                .putFloat(SP_KEY_LON, (float) location.getLongitude())
                                .putString(SP_KEY_POI, location.getPoiName())
                                .putString(SP_KEY_ADDRESS, location.getAddress())
                                .putBoolean(SP_KEY_CACHED, true)
                                .apply();
                    } else {
                        if (location != null) {
                            //定位失败
                            Log.e("AmapError","location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                        // Fallback order is memoryCache, then diskCache (both only with
                        // isUseDiskCacheIfFail), then DEFAULT_LOCATION, then failure. For example,
                        // with the disk flag true but both caches null and the default flag true,
                        // the listener gets DEFAULT_LOCATION.
                        if (isUseDiskCacheIfFail && (memoryCache != null || diskCache != null)) {
                            listener.onLocation(memoryCache != null ? memoryCache : diskCache);
                        } else if (isUseDefaultIfFail) {
                            listener.onLocation(DEFAULT_LOCATION);
                        } else {
                            // onFailure receives the SDK's error info, or null when the callback
                            // delivered no location.
                            if (listener instanceof FullLocationListener) {
                                ((FullLocationListener) listener).onFailure(location != null ? location.getErrorInfo() : null);
                            } else {
                                listener.onLocation(null);
                            }
                        }
                    }
                    // The once-location client is stopped and released after its single callback,
                    // whatever the outcome.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                });

                // 启动定位
                locationClient.startLocation();
                // Stored after startLocation so stopLocation can cancel a fix that is still
                // pending.
                this.locationClient = locationClient;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isUseDiskCacheIfFail && (memoryCache != null || diskCache != null)) {
            // Same fallback chain as the SDK failure path, except that the failure message is the
            // fixed text "no permission.".
            listener.onLocation(memoryCache != null ? memoryCache : diskCache);
        } else if (isUseDefaultIfFail) {
            listener.onLocation(DEFAULT_LOCATION);
        } else {
            if (listener instanceof FullLocationListener) {
                ((FullLocationListener) listener).onFailure("no permission.");
            } else {
                listener.onLocation(null);
            }
        }

    }

    /**
     * Stops and releases the last started client and drops the reference, so a second call does
     * nothing.
     */
    public synchronized void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Returns false as soon as one permission is not granted; true only when both are.
     */
    public boolean checkPermissions() {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The listener gets the single combined result of the RxPermissions request, which is true
     * only if all permissions were granted; a null listener is allowed.
     */
    public void requestPermissions(Activity activity, RequestPermissionsListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    if (listener != null) {
                        listener.onResult(granted);
                    }
                });
    }

    /**
     * The requested flag is read inside the subscriber, after the system prompt answers, so
     * isGrantedForFirst is true only for the first completed call across launches. On refusal the
     * listener hears nothing now; it later gets onRefused or, through onActivityResult, onGranted.
     */
    public void smartRequestPermissions(FragmentActivity activity, SmartRequestPermissionsListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    boolean hasRequestedPermission = sp.getBoolean(SP_KEY_HAS_REQUESTED_PERMISSION, false);
                    Log.e("test","hasRequestedPermission:"+hasRequestedPermission);
                    // Written once; every later call reads true.
                    if (!hasRequestedPermission) {
                        sp.edit().putBoolean(SP_KEY_HAS_REQUESTED_PERMISSION, true).apply();
                    }
                    if (granted) {
                        if (listener != null) {
                            listener.onGranted(!hasRequestedPermission);
                        }
                    } else {
                        // Weak reference so the dialog callback does not keep a finished activity
                        // alive.
                        WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);
                        AlpcerDialogs.showNoLocationDialog(activity, null, new ActivityNoLocationDialogCallback(this, activityRef, listener));
                    }
                });
    }

    /**
     * Same flow as the activity variant, but the dialog and settings screen are hosted by the
     * fragment.
     */
    public void smartRequestPermissions(Fragment fragment, SmartRequestPermissionsListener listener) {
        RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    boolean hasRequestedPermission = sp.getBoolean(SP_KEY_HAS_REQUESTED_PERMISSION, false);
                    if (!hasRequestedPermission) {
                        sp.edit().putBoolean(SP_KEY_HAS_REQUESTED_PERMISSION, true).apply();
                    }
                    if (granted) {
                        if (listener != null) {
                            listener.onGranted(!hasRequestedPermission);
                        }
                    } else {
                        WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
                        AlpcerDialogs.showNoLocationDialog(fragment.getContext(), null, new FragmentNoLocationDialogCallback(this, fragmentRef, listener));
                    }
                });
    }

    /**
     * The host must forward its onActivityResult here. For REQUEST_CODE_OPEN_PERMISSIONS,
     * permissions are re-checked instead of trusting resultCode; the parked listener gets
     * onGranted(true) only if both are now granted. It is cleared either way, so each settings
     * round-trip is reported at most once.
     */
    public void onActivityResult(int requestCode, @SuppressWarnings("unused") int resultCode, @SuppressWarnings("unused") Intent data) {
        if (requestCode == REQUEST_CODE_OPEN_PERMISSIONS) {
            if (smartListener != null && checkPermissions()) {
                smartListener.onGranted(true);
            }
            smartListener = null;
        }
    }

    /**
     * The no-location dialog's callback for an activity: confirming opens the app settings screen.
     */
    static class ActivityNoLocationDialogCallback implements AlpcerDialogs.FullCallback {
        final LocationHelperV2 helper;
        final LocationHelperV2.SmartRequestPermissionsListener listener;
        final WeakReference<FragmentActivity> activityRef;

        ActivityNoLocationDialogCallback( LocationHelperV2 helper, WeakReference<FragmentActivity> activityRef, LocationHelperV2.SmartRequestPermissionsListener listener) {
            this.helper = helper;
            this.activityRef = activityRef;
            this.listener = listener;
        }

        /**
         * The observer is registered before launching settings, so smartListener is cleared if the
         * activity is destroyed before the result returns. If the activity has already been
         * collected, nothing happens and the listener is not notified.
         */
        public void onConfirmClick() {
            FragmentActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.getLifecycle().addObserver(new ClearListenerOnActivityDestroy(this));
                this.helper.smartListener = this.listener;
                // Opens this package's app-details settings page, where the user can grant
                // location manually.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivityForResult(intent, REQUEST_CODE_OPEN_PERMISSIONS);
            }

        }

        /**
         * Cancelling the dialog is the only path that calls onRefused.
         */
        public void onCancelClick() {
            if (this.listener != null) {
                this.listener.onRefused();
            }

        }
    }

    /**
     * Clears the helper's shared smartListener when the host activity is destroyed, so the
     * singleton stops referencing a listener bound to a dead screen.
     */
    static class ClearListenerOnActivityDestroy implements LifecycleObserver {
        final ActivityNoLocationDialogCallback callback;

        ClearListenerOnActivityDestroy(ActivityNoLocationDialogCallback callback) {
            this.callback = callback;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void destroy() {
            this.callback.helper.smartListener = null;
        }
    }

    /**
     * The no-location dialog's callback for a fragment: confirming opens the app settings screen.
     */
    static class FragmentNoLocationDialogCallback implements AlpcerDialogs.FullCallback {
        final LocationHelperV2 helper;
        final LocationHelperV2.SmartRequestPermissionsListener listener;
        final WeakReference<Fragment> fragmentRef;

        FragmentNoLocationDialogCallback( LocationHelperV2 helper, WeakReference<Fragment> fragmentRef, LocationHelperV2.SmartRequestPermissionsListener listener) {
            this.helper = helper;
            this.fragmentRef = fragmentRef;
            this.listener = listener;
        }

        /**
         * Fragment counterpart of the activity confirm flow; the result returns through the
         * fragment's onActivityResult, which must forward it to the helper.
         */
        public void onConfirmClick() {
            Fragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Tied to the fragment's lifecycle, so destroying the fragment alone clears the
                // parked listener.
                fragment.getLifecycle().addObserver(new ClearListenerOnFragmentDestroy(this));
                this.helper.smartListener = this.listener;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + fragment.getContext().getPackageName());
                intent.setData(uri);
                // This starts settings from the fragment with request code
                // REQUEST_CODE_OPEN_PERMISSIONS.
                fragment.startActivityForResult(intent, REQUEST_CODE_OPEN_PERMISSIONS);
            }

        }

        public void onCancelClick() {
            if (this.listener != null) {
                this.listener.onRefused();
            }

        }
    }

    /**
     * Same clearing as the activity observer, driven by the fragment's ON_DESTROY.
     */
    static class ClearListenerOnFragmentDestroy implements LifecycleObserver {
        final FragmentNoLocationDialogCallback callback;

        ClearListenerOnFragmentDestroy(FragmentNoLocationDialogCallback callback) {
            this.callback = callback;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void destroy() {
            this.callback.helper.smartListener = null;
        }
    }

    /**
     * Receives a location, or null only when every fallback is disabled and the listener is not a
     * FullLocationListener.
     */
    public interface LocationListener {
        void onLocation(AMapLocation aMapLocation);
    }

    /**
     * On final failure, onFailure replaces onLocation(null) and carries a message.
     */
    public interface FullLocationListener extends LocationListener {
        void onFailure(String message);
    }

    public interface RequestPermissionsListener {
        void onResult(boolean granted);
    }

    /**
     * isGrantedForFirst is true for the first completed request and also for a grant reported
     * after returning from settings.
     */
    public interface SmartRequestPermissionsListener {
        void onGranted(boolean isGrantedForFirst);
        void onRefused();
    }
}
