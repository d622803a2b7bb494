/*
 * Fetches a goods listing made of three separate product lists, and a purchase URL for one good,
 * and passes each result to the view. The goods response is post-processed on the io thread. Every
 * product in each list is labelled with a short type code that names its source list, so each item
 * carries its origin even outside its list. Both requests use SealsSubscriber and SealsListener
 * instead of the Alpcer pair, and receive the bean directly with no code or data wrapper.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.base.SealsListener;
import com.lorrabex.scan.mvp2.base.SealsSubscriber;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthShoppingContract;
import com.lorrabex.scan.mvp2.model.PanoramaEarthShoppingModel;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodUrlBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PanoramaEarthShoppingPresenter extends BasePresenter<PanoramaEarthShoppingContract.View> implements PanoramaEarthShoppingContract.Presenter {

    private PanoramaEarthShoppingModel model = new PanoramaEarthShoppingModel();

    public PanoramaEarthShoppingPresenter(PanoramaEarthShoppingContract.View view) {
        super(view);
    }

    @Override
    public void getPanoramaEarthGoods(HashMap<String, String> map) {
        // The map runs before observeOn, so the tagging loops run on the io thread and the view
        // gets items that are already labelled.
        mSubscription.add(model.getPanoramaEarthGoods(map).map(panoramaEarthGoodsBean -> {
            // Each list is checked for null on its own. A missing list is skipped, and the other
            // lists are still tagged.
            if (panoramaEarthGoodsBean.getPddProductList() != null) {
                for (PanoramaEarthGoodsBean.ProductListBean productListBean : panoramaEarthGoodsBean.getPddProductList()) {
                    // The type field is written in place on the beans, so the same objects the
                    // view receives carry the label.
                    productListBean.type = "pdd";
                }
            }
            if (panoramaEarthGoodsBean.getTbProductList() != null) {
                for (PanoramaEarthGoodsBean.ProductListBean productListBean : panoramaEarthGoodsBean.getTbProductList()) {
                    productListBean.type = "tb";
                }
            }
            if (panoramaEarthGoodsBean.getJdProductList() != null) {
                for (PanoramaEarthGoodsBean.ProductListBean productListBean : panoramaEarthGoodsBean.getJdProductList()) {
                    productListBean.type = "jd";
                }
            }
            return panoramaEarthGoodsBean;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SealsSubscriber<PanoramaEarthGoodsBean>(new SealsListener<PanoramaEarthGoodsBean>() {
            @Override
            public void onNext(PanoramaEarthGoodsBean panoramaEarthGoodsBean) {
                // Forwarded as is. Unlike the Alpcer callbacks, there is no data field to check.
                mView.getPanoramaEarthGoodsRet(panoramaEarthGoodsBean);
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mContext)));
    }

    @Override
    public void getPanoramaEarthGoodUrl(String commodityId, String commoditySku, String type, String sessionKey) {
        // The same type string goes to the model and is captured by the callback. It is handed
        // back to the view with the result, because the response bean is passed on unchanged.
        mSubscription.add(model.getPanoramaEarthGoodUrl(commodityId, commoditySku, type, sessionKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SealsSubscriber<PanoramaEarthGoodUrlBean>(new SealsListener<PanoramaEarthGoodUrlBean>() {
            @Override
            public void onNext(PanoramaEarthGoodUrlBean panoramaEarthGoodUrlBean) {
                mView.getPanoramaEarthGoodUrlRet(type, panoramaEarthGoodUrlBean);
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mContext)));
    }
}
