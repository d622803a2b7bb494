package com.lorrabex.scan.retrofit.response;

import com.amap.api.maps.model.LatLng;
import com.lorrabex.scan.mvp2.model.entity.cluster.ClusterItem;

/**
 * A work found by the map search, shown as a point of the cluster overlay.
 */
public class MapSearchBean implements ClusterItem {

    private long uid;
    private String modelName;
    private String coverUrl;
    private double longitude;
    private double latitude;

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public LatLng getClusterPosition() {
        // LatLng takes latitude first, the reverse of the field order.
        return new LatLng(latitude, longitude);
    }

    @Override
    public long getClusterHashCode() {
        // uid serves as the item's identity, so two results with the same uid count as one point.
        return uid;
    }

    @Override
    public String getClusterTitle() {
        return modelName;
    }
}
