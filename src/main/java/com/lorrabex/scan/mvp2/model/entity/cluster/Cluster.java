/*
 * Gathers map items under a center that never changes. Items are appended one at a time and
 * counted by list size. The marker that draws the cluster is attached later and can be replaced.
 */
package com.lorrabex.scan.mvp2.model.entity.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合点: the items gathered around one center, and the marker that shows them.
 */
public class Cluster {

    private final LatLng mLatLng;
    /**
     * Duplicates are kept: adding the same item twice counts it twice.
     */
    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    private Marker mMarker;

    public Cluster(LatLng latLng) {
        mLatLng = latLng;
    }

    public void addClusterItem(ClusterItem clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    /**
     * Returns the live list, so changes made by the caller alter this cluster and its count.
     */
    public List<ClusterItem> getClusterItems() {
        return mClusterItems;
    }

    /**
     * Null until setMarker is called.
     */
    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }
}
