/*
 * Goods are requested with a map of string parameters and come back as one PanoramaEarthGoodsBean.
 * A single good's link is requested by commodity id, SKU, type and session key.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodUrlBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;

import java.util.HashMap;

/**
 * Goods matched to a scene and the link of one good.
 */
public interface PanoramaEarthShoppingContract {

    interface View extends IView {
        void getPanoramaEarthGoodsRet(PanoramaEarthGoodsBean bean);

        /**
         * The view gets the type string back beside the result, so it can tell replies for
         * different types apart.
         */
        void getPanoramaEarthGoodUrlRet(String type, PanoramaEarthGoodUrlBean bean);
    }

    interface Presenter extends IPresenter {
        void getPanoramaEarthGoods(HashMap<String, String> map);

        void getPanoramaEarthGoodUrl(String commodityId, String commoditySku, String type, String sessionKey);
    }
}
