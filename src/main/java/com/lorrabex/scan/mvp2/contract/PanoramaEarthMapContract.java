/*
 * Each of the four presenter calls has its own view callback: distribution points, heat map
 * coordinates as LatLng, overlays, and search results. The three getters take no arguments. Only
 * mapSearch is bounded, by two corner points of the area.
 */
package com.lorrabex.scan.mvp2.contract;

import com.amap.api.maps.model.LatLng;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.MapOverlayBean;
import com.lorrabex.scan.retrofit.response.MapSearchBean;

import java.util.List;

/**
 * The panorama earth map: scene points, heat map, overlays and the search in the visible area.
 */
public interface PanoramaEarthMapContract {

    interface View extends IView {
        void getDistributeDataRet(List<DistributeDataBean> distributeDataList);

        void getHeatmapDataRet(List<LatLng> latLngList);

        void getMapOverlaysRet(List<MapOverlayBean> list);

        void mapSearchRet(List<MapSearchBean> list);
    }

    interface Presenter extends IPresenter {
        void getDistributeData();

        void getHeatmapData();

        void getMapOverlays();

        /**
         * The corners are boxed Doubles, so a caller may pass null, which primitive doubles would
         * not allow.
         */
        void mapSearch(Double leftLat, Double leftLng, Double rightLat, Double rightLng);
    }
}
