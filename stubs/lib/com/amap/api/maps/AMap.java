// Stand-in for AMap's AMap: keeps what the app puts on the map and draws nothing.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps markers, circles, overlays, camera, map type and settings. Camera moves, the map-loaded event,
 * marker taps and the my-location layer (positions from Android's LocationManager) are reported on the
 * main thread.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    private static final float TAP_RADIUS_DP = 24;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<MultiPointOverlay> multiPointOverlays = new CopyOnWriteArrayList<>();
    private final List<TileOverlay> tileOverlays = new CopyOnWriteArrayList<>();
    private final List<GroundOverlayOptions> groundOverlays = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationListener;
    private boolean myLocationEnabled;
    private AMapLocationClient myLocationClient;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The type is only stored and nothing reads it, while the SDK redraws the map in the chosen
     * type.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Takes everything the app put on the map off it; the my-location layer stays. */
    public void clear() {
        for (Marker m : markers) m.remove();
        for (MultiPointOverlay o : multiPointOverlays) o.remove();
        for (TileOverlay o : tileOverlays) o.remove();
        markers.clear();
        circles.clear();
        multiPointOverlays.clear();
        tileOverlays.clear();
        groundOverlays.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        markers.removeIf(Marker::isRemoved);
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        multiPointOverlays.removeIf(MultiPointOverlay::isRemoved);
        MultiPointOverlay overlay = new MultiPointOverlay(options);
        multiPointOverlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        tileOverlays.removeIf(TileOverlay::isRemoved);
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /**
     * This returns nothing and keeps the options themselves, unlike the SDK, which returns a
     * GroundOverlay the app can change or remove.
     */
    public void addGroundOverlay(GroundOverlayOptions options) {
        groundOverlays.add(options);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.widthOrScreen(), view.heightOrScreen());
    }

    /** Metres one screen pixel spans at the camera's position and zoom. */
    public float getScalePerPixel() {
        CameraPosition c = camera;
        return (float) (Math.cos(Math.toRadians(c.target.latitude)) * 2 * Math.PI * 6378137 / Projection.worldSize(c.zoom));
    }

    public void moveCamera(CameraUpdate update) {
        if (move(update)) {
            CameraPosition c = camera;
            main.post(() -> {
                for (OnCameraChangeListener l : cameraListeners) l.onCameraChange(c);
                for (OnCameraChangeListener l : cameraListeners) l.onCameraChangeFinish(c);
            });
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Nothing is drawn, so the camera jumps: the move is reported, then the callback's onFinish. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) main.post(callback::onFinish);
    }

    private synchronized boolean move(CameraUpdate update) {
        CameraPosition next = update.move.apply(camera, view.widthOrScreen(), view.heightOrScreen());
        if (next.equals(camera)) return false;
        camera = next;
        return true;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) main.post(listener::onMapLoaded);
    }

    /** MapView.onCreate has run: the map counts as loaded. */
    void loaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    /** A tap on the view: the topmost marker within reach is clicked; unhandled, it shows its info window. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        float reach = TAP_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.isRemoved() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.hypot(p.x - x, p.y - y) > reach) continue;
            for (OnMarkerClickListener l : markerClickListeners) {
                if (l.onMarkerClick(m)) return;
            }
            m.showInfoWindow();
            return;
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // Only the style's interval is read, and only when the layer starts, so a new style takes
        // effect after the next stop and start; the SDK applies the style to the drawn location
        // marker at once.
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /** On: the layer follows the device's LocationManager at the style's interval. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) startMyLocation();
        else stopMyLocation();
    }

    void startMyLocation() {
        if (!myLocationEnabled || myLocationClient != null) return;
        try {
            myLocationClient = new AMapLocationClient(view.getContext());
        } catch (Exception e) {
            Log.w("AMap", "my-location layer unavailable", e);
            return;
        }
        myLocationClient.setLocationOption(new AMapLocationClientOption()
                .setNeedAddress(false).setInterval(myLocationStyle.getInterval()));
        myLocationClient.setLocationListener(this::onMyLocation);
        myLocationClient.startLocation();
    }

    void stopMyLocation() {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }

    private void onMyLocation(AMapLocation location) {
        OnMyLocationChangeListener l = myLocationListener;
        if (l != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) l.onMyLocationChange(location);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {

        void onMapLoaded();
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {

        void onFinish();

        void onCancel();
    }
}
