// Stand-in for AMap's MultiPointOverlay: a layer of many points sharing one icon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlay {

    private final BitmapDescriptor icon;
    private final List<MultiPointItem> items;
    private volatile boolean removed;

    public MultiPointOverlay(MultiPointOverlayOptions options) {
        icon = options.icon;
        items = new ArrayList<>(options.items);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
