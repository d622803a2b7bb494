/*
 * Callback that receives the tapped cluster marker and the items grouped under it.
 */
package com.lorrabex.scan.mvp2.model.entity.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * cluster点击回调接口
 *(Custom event callback class)
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
