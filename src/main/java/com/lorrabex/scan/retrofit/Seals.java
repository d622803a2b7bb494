/*
 * Retrofit client for the seals goods and goods-URL endpoints, exposing both as Flowables. One
 * instance is built lazily and shared, and its two public methods only forward to the
 * Retrofit-created Api.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodUrlBean;
import com.lorrabex.scan.retrofit.response.PanoramaEarthGoodsBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Client of the goods service behind the panorama earth shopping ("seals"); its replies carry the
 * BaseBean envelope, not BaseAlpcerResponse. Built once on BaseUrl.URL.
 */
public class Seals {

    /**
     * volatile so a thread that sees the instance also sees its fully set mApi.
     */
    private static volatile Seals sInstance;

    private final Api mApi;

    private Seals() {
        // Uses the stock GsonConverterFactory rather than MyGsonConverterFactory, so replies are
        // parsed as plain Gson with no error-envelope handling.
        mApi = new Retrofit.Builder()
                .baseUrl(BaseUrl.URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public static Seals getInstance() {
        // Double-checked locking: the first check skips the lock once built, and the second keeps
        // two racing callers from building two clients.
        if (sInstance == null) {
            synchronized (Seals.class) {
                if (sInstance == null) {
                    sInstance = new Seals();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param params type, keyword, pageNum, pageSize and inviteCode
     */
    public Flowable<PanoramaEarthGoodsBean> getPanoramaEarthGoods(HashMap<String, String> params) {
        // The map's entries become query parameters as given; Retrofit rejects a null key or
        // value.
        return mApi.getPanoramaEarthGoods(params);
    }

    /**
     * A null argument leaves that query parameter out of the request.
     */
    public Flowable<PanoramaEarthGoodUrlBean> getPanoramaEarthGoodUrl(String commodityId, String commoditySku, String type,
                                                                     String inviteCode) {
        return mApi.getPanoramaEarthGoodUrl(commodityId, commoditySku, type, inviteCode);
    }

    interface Api {
        /**
         * Paths are relative and resolved against BaseUrl.URL.
         */
        @GET("seals/goods")
        Flowable<PanoramaEarthGoodsBean> getPanoramaEarthGoods(@QueryMap Map<String, String> params);

        @GET("seals/goodUrl")
        Flowable<PanoramaEarthGoodUrlBean> getPanoramaEarthGoodUrl(@Query("commodityId") String commodityId,
                                                                  @Query("commoditySku") String commoditySku,
                                                                  @Query("type") String type,
                                                                  @Query("inviteCode") String inviteCode);
    }
}
