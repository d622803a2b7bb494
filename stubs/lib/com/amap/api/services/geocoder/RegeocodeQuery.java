// Stand-in for AMap search's RegeocodeQuery: a position to look up.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        // radius and latLonType are ignored, unlike AMap, where radius bounds the lookup.
        this.point = point;
    }
}
