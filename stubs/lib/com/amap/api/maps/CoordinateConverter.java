// Stand-in for AMap's CoordinateConverter (the stand-in map works in WGS-84).
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * The stand-in map, its location and its places all work in WGS-84, the GPS system, so a GPS position
 * is already a map position and converts to itself.
 */
public class CoordinateConverter {

    public enum CoordType { GPS }

    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        return source;
    }
}
