/*
 * Serves four map requests through the shared API client: distribution points, heatmap data, image
 * overlays and a filtered store search. The heatmap and overlay calls fix their request arguments
 * here, so callers cannot vary them, while the search passes every filter through unchanged.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.HeatmapDataBean;
import com.lorrabex.scan.retrofit.response.MapOverlayBean;
import com.lorrabex.scan.retrofit.response.MapSearchBean;

import io.reactivex.Flowable;

import java.util.List;

public class PanoramaEarthMapModel {

    public Flowable<BaseAlpcerResponse<List<DistributeDataBean>>> getDistributeData(){
        return BaseClient.getAlpcerApi().getDistributeData();
    }

    public Flowable<BaseAlpcerResponse<List<HeatmapDataBean>>> getHeatmapData(){
        // Each heatmap request sends the fixed value 1000 as its only argument.
        return BaseClient.getAlpcerApi().getHeatmapData(1000d);
    }

    public Flowable<BaseAlpcerResponse<List<MapOverlayBean>>> getMapOverlays(){
        // Each overlay request sends null as the first argument and the fixed string image as the
        // second.
        return BaseClient.getAlpcerApi().getMapOverlays(null, "image");
    }

    /**
     * Boxed Integer and Double let the caller pass null for unused filters; all eleven values
     * reach the API in this same order.
     */
    public Flowable<BaseAlpcerResponse<Pagelist<MapSearchBean>>> mapSearch(String userId,  // 用户id
                                                                            String storeType,  // 店铺类型
                                                                            String industry, // 行业分类
                                                                            Integer dist,  //  半径
                                                                            String itemAdcode,
                                                                            String city,
                                                                            String province,
                                                                            Double latitudeX,  //  纬度
                                                                            Double longitudeX,  // 经度
                                                                            Double northerlyLatitudeObj,  //  北纬
                                                                            Double easterlyLongitudeObj){  //  东经
        // Latitude and longitude appear twice, as a point pair and then as a north and east pair,
        // so mixing up the two pairs still compiles.
        return BaseClient.getAlpcerApi().mapSearch(userId, storeType, industry, dist,
                itemAdcode, city, province,
                latitudeX, longitudeX, northerlyLatitudeObj, easterlyLongitudeObj);
    }
}
