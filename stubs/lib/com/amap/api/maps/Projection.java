// Stand-in for AMap's Projection (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Screen pixels to positions and back for the current camera and view size.
 */
public class Projection {

    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }

    /**
     * This is package-private here, while the SDK's toScreenLocation is public for apps.
     */
    Point toScreenLocation(LatLng point) {
        double size = worldSize(camera.zoom);
        double dx = x(point.longitude) - x(camera.target.longitude);
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        double dy = y(point.latitude) - y(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0 + dx * size), (int) Math.round(height / 2.0 + dy * size));
    }

    private LatLng fromScreen(double px, double py) {
        double size = worldSize(camera.zoom);
        double wx = x(camera.target.longitude) + (px - width / 2.0) / size;
        double wy = y(camera.target.latitude) + (py - height / 2.0) / size;
        return new LatLng(latitude(wy), wx * 360 - 180);
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Longitude as a fraction 0..1 of the world's width. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction 0..1 of the world's height, north at 0. */
    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
