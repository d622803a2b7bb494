// Stand-in for AMap's MultiPointOverlayOptions: the icon and points of a multi-point layer.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlayOptions {

    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 0.5f;
    final List<MultiPointItem> items = new ArrayList<>();

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MultiPointOverlayOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public void setMultiPointItems(List<MultiPointItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
