// Stand-in for AMap location's AMapLocationClient, over Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the positions of Android's LocationManager (the newest last-known fix, then updates), with
 * the nearest place of the places file as address; nothing leaves the device.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final double POI_REACH_METRES = 1_000;
    private static final double CITY_REACH_METRES = 50_000;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener providerListener = this::deliver;
    private final Runnable timeout = () -> fail(ERROR_NO_FIX, "no position from the device in time");
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Consent matters for the cloud service; the stand-in sends nothing anywhere. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** Consent matters for the cloud service; the stand-in sends nothing anywhere. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public synchronized void startLocation() {
        if (started) return;
        started = true;
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                Location fix = last;
                main.post(() -> deliver(fix));
                if (option.onceLocation) return;
            }
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                manager.requestLocationUpdates(provider, option.interval, 0, providerListener, Looper.getMainLooper());
            }
            // httpTimeOut bounds the wait for a first fix here. In the library it limits the
            // network request to the location service.
            if (option.onceLocation) main.postDelayed(timeout, option.httpTimeOut);
        } catch (SecurityException e) {
            main.post(() -> fail(ERROR_NO_PERMISSION, "no location permission"));
        }
    }

    public synchronized void stopLocation() {
        started = false;
        main.removeCallbacks(timeout);
        manager.removeUpdates(providerListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(Location location) {
        if (!started) return;
        AMapLocation result = new AMapLocation(location);
        // POI name and address come only from a place within 1 km, and city and ad code only from
        // one within 50 km, so they stay null when none is near. The library takes them from the
        // service's reverse geocoding.
        if (option.needAddress) {
            Places.Place poi = Places.nearest(context, location.getLatitude(), location.getLongitude(), POI_REACH_METRES);
            if (poi != null) {
                result.setPoiName(poi.name);
                result.setAddress(poi.address);
            }
            Places.Place area = Places.nearest(context, location.getLatitude(), location.getLongitude(), CITY_REACH_METRES);
            if (area != null) {
                result.setCity(area.city);
                result.setAdCode(area.adCode);
            }
        }
        report(result);
    }

    private void fail(int code, String info) {
        if (!started) return;
        AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
        result.setError(code, info);
        report(result);
    }

    private void report(AMapLocation result) {
        if (option.onceLocation) stopLocation();
        for (AMapLocationListener l : listeners) l.onLocationChanged(result);
    }
}
