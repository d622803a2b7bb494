/*
 * A point the overlay can cluster: its map position, a long key and a label.
 */
package com.lorrabex.scan.mvp2.model.entity.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 点元素
 * 　(Custom point class)
 */
public interface ClusterItem {

    LatLng getClusterPosition();

    long getClusterHashCode();

    String getClusterTitle();
}
