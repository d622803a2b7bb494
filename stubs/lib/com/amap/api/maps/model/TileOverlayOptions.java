// Stand-in for AMap's TileOverlayOptions: what a new tile layer starts with.
package com.amap.api.maps.model;

public final class TileOverlayOptions {

    TileProvider tileProvider;
    boolean visible = true;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
