/*
 * Loads the data layers for an earth map screen (distribution points, heatmap points, platform
 * overlays and a bounding-box search) and passes each result to the view. Point and heatmap
 * coordinates arrive as GPS latitude and longitude. They are converted to AMap coordinates through
 * one lazily created CoordinateConverter before they reach the view. Every request is added to the
 * inherited mSubscription, runs on the io scheduler and delivers on the main thread. Distribution
 * points are converted inside the io-side map step, while heatmap points are converted in a second
 * Single that is started from the main-thread callback.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthMapContract;
import com.lorrabex.scan.mvp2.model.PanoramaEarthMapModel;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.HeatmapDataBean;
import com.lorrabex.scan.retrofit.response.MapOverlayBean;
import com.lorrabex.scan.retrofit.response.MapSearchBean;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PanoramaEarthMapPresenter extends BasePresenter<PanoramaEarthMapContract.View> implements PanoramaEarthMapContract.Presenter {

    private PanoramaEarthMapModel model = new PanoramaEarthMapModel();
    /**
     * Created on the first use by gpsToAMap and reused for every later conversion. coord stores
     * the input and convert reads it back, so the two calls must stay paired.
     */
    private CoordinateConverter coordinateConverter;

    public PanoramaEarthMapPresenter(PanoramaEarthMapContract.View view) {
        super(view);
    }

    //分发点位数据
    @Override
    public void getDistributeData() {
        // The map step comes before observeOn, so it runs on the io thread that subscribeOn
        // selects, and coordinate conversion stays off the main thread.
        mSubscription.add(model.getDistributeData().map(dataBaseAlpcerResponse -> {
            // Only a response with code 0 and non-null data is converted. Any other response is
            // passed on untouched, and onNext below checks only data.
            if (dataBaseAlpcerResponse.code == 0 && dataBaseAlpcerResponse.data != null){
                for (DistributeDataBean datum : dataBaseAlpcerResponse.data) {
                    // Each item keeps its GPS getters and stores the converted point in
                    // aMapLatLng, which the view receives with the list.
                    datum.aMapLatLng = gpsToAMap(new LatLng(datum.getLatitude(), datum.getLongitude()));
                }
            }
            return dataBaseAlpcerResponse;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<DistributeDataBean>>>(new AlpcerNetListener<BaseAlpcerResponse<List<DistributeDataBean>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<List<DistributeDataBean>> baseResp) {
                if (baseResp.data != null){
                    mView.getDistributeDataRet(baseResp.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    //热力图数据
    @Override
    public void getHeatmapData() {
        mSubscription.add(model.getHeatmapData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<HeatmapDataBean>>>(new AlpcerNetListener<BaseAlpcerResponse<List<HeatmapDataBean>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<List<HeatmapDataBean>> baseResp) {
                if (baseResp.data != null){
                    // Conversion is not done here on the main thread. processHeatmapData starts
                    // its own io-bound Single and reports to the view later.
                    processHeatmapData(baseResp.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    //平台覆盖物
    @Override
    public void getMapOverlays() {
        mSubscription.add(model.getMapOverlays().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<MapOverlayBean>>>(new AlpcerNetListener<BaseAlpcerResponse<List<MapOverlayBean>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<List<MapOverlayBean>> baseResp) {
                // Unlike the other callbacks, data is forwarded without a null check, so
                // getMapOverlaysRet can receive null.
                mView.getMapOverlaysRet(baseResp.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    //地图搜索
    @Override
    public void mapSearch(Double leftLat, Double leftLng, Double rightLat, Double rightLng) {
        // Only the four bounding values come from the caller. The other filter arguments are null
        // except for one fixed category string, all in the order that the model's mapSearch takes
        // them.
        mSubscription.add(model.mapSearch(null,null,null,null,"推荐",null,null,leftLat,leftLng,rightLat,rightLng).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<Pagelist<MapSearchBean>>>(new AlpcerNetListener<BaseAlpcerResponse<Pagelist<MapSearchBean>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<Pagelist<MapSearchBean>> baseResp) {
                if (baseResp.data != null){
                    // Only the page's list is passed on, and paging fields of Pagelist such as
                    // isLastPage are dropped.
                    mView.mapSearchRet(baseResp.data.list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    //处理热力图数据
    private void processHeatmapData(List<HeatmapDataBean> data) {
        // Wraps the loop in a Single so that conversion runs on io. Any exception thrown inside
        // goes to the error callback below instead of the success one.
        mSubscription.add(Single.create((SingleOnSubscribe<List<LatLng>>) emitter -> {
            List<LatLng> list = new ArrayList<>();
            for (HeatmapDataBean datum : data) {
                list.add(gpsToAMap(new LatLng(datum.getLatitude(),datum.getLongitude())));
            }
            emitter.onSuccess(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            mView.getHeatmapDataRet(list);
        },e ->{
            // On failure the view is sent null rather than an empty list.
            mView.getHeatmapDataRet(null);
        }));
    }

    //gps坐标转高德坐标
    private LatLng gpsToAMap(LatLng latLng){
        // The converter is made on the first call, and its source type is set once to GPS. Later
        // calls reuse both.
        if (coordinateConverter == null){
            coordinateConverter = new CoordinateConverter(mContext);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        }
        // The first call stores the input point in the shared converter, and the second returns it
        // in AMap coordinates.
        coordinateConverter.coord(latLng);
        return coordinateConverter.convert();
    }
}
