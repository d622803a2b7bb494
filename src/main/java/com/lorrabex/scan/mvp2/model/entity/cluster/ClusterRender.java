package com.lorrabex.scan.mvp2.model.entity.cluster;

import android.content.Context;
import android.view.View;

/**
 * 聚合元素渲染
 * (Cluster render)
 */
public interface ClusterRender {

    /**
     * Returning null makes the overlay fall back to its default text label.
     */
    View getRenderedView(Context context, Cluster cluster);
}
