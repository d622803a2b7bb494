// Stand-in for AMap's GroundOverlayOptions: an image laid over a box of the map.
package com.amap.api.maps.model;

public final class GroundOverlayOptions {

    private LatLngBounds bounds;
    private BitmapDescriptor image;
    private boolean visible = true;
    private float zIndex;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
