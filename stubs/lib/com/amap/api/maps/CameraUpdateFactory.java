// Stand-in for AMap's CameraUpdateFactory: moves to a point, a point and zoom, or a box that fits the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, clamp(zoom)));
    }

    /** The centre of the box, at the closest zoom that shows all of it inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h) -> {
            double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
            if (east < west) east += 1;
            double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
            double zoomX = log2(Math.max(1, w - 2 * padding) / (256 * Math.max(east - west, 1e-9)));
            double zoomY = log2(Math.max(1, h - 2 * padding) / (256 * Math.max(south - north, 1e-9)));
            double centreX = (west + east) / 2;
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2), (centreX > 1 ? centreX - 1 : centreX) * 360 - 180);
            return new CameraPosition(centre, clamp((float) Math.min(zoomX, zoomY)));
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
