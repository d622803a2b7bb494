// Stand-in for AMap's TileOverlay: a tile layer on the map, shown or hidden.
package com.amap.api.maps.model;

public final class TileOverlay {

    private final TileProvider tileProvider;
    private volatile boolean visible;
    private volatile boolean removed;

    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
        visible = options.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
