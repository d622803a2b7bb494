/*
 * Gets goods data and a goods URL from the Seals singleton, not from the shared API client, and
 * returns its Flowables directly.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.retrofit.Seals;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodUrlBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PanoramaEarthShoppingModel {
    /**
     * The parameter map is handed over as it is; its keys are whatever the caller puts in.
     */
    public Flowable<PanoramaEarthGoodsBean> getPanoramaEarthGoods(HashMap<String, String> params){
        return Seals.getInstance().getPanoramaEarthGoods(params);
    }

    public Flowable<PanoramaEarthGoodUrlBean> getPanoramaEarthGoodUrl(String path, String id, String height, String width){
        // Height and width are strings here and are forwarded without parsing.
        return Seals.getInstance().getPanoramaEarthGoodUrl(path, id, height, width);
    }
}
