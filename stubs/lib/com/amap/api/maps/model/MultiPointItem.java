// Stand-in for AMap's MultiPointItem: one point of a multi-point layer.
package com.amap.api.maps.model;

public class MultiPointItem {

    private final LatLng latLng;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }
}
