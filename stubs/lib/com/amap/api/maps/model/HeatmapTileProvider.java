// Stand-in for AMap's HeatmapTileProvider: the points a heat map is made of.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This keeps the points only and draws no tiles, unlike the SDK's heat map.
 */
public class HeatmapTileProvider implements TileProvider {

    private final List<LatLng> points;

    private HeatmapTileProvider(List<LatLng> points) {
        this.points = points;
    }

    public static class Builder {

        private final List<LatLng> points = new ArrayList<>();

        public Builder data(Collection<LatLng> data) {
            points.clear();
            points.addAll(data);
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(new ArrayList<>(points));
        }
    }
}
