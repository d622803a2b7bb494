/*
 * Loads and saves the rental details attached to one map, identified by mapId, through AlpcerApi.
 * Each request subscribes on the IO scheduler, delivers its result on the main thread, and is
 * registered with addDispose so the base presenter can cancel it on teardown. Results reach the
 * view through getRentingDetailRet or setRentingDetailRet, and the server message is shown for any
 * other code. Neither path shows or hides a loading indicator.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class RentingHousePresenter extends BasePresenter<RentingHouseContract.Model, RentingHouseContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;

    /**
     * API client for both the load and save requests; onDestroy leaves it set.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public RentingHousePresenter(RentingHouseContract.Model model, RentingHouseContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            , AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }

    /**
     * 获取租房信息
     * @param mapId
     */
    public void getRentingDetail(long mapId){
        // Fetches the stored rental record for one mapId and returns at once; the result arrives
        // later on the main thread.
        addDispose(mAlpcerApi.getRentingDetail(mapId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success here means a code of exactly 0. A response with code 0 and null data
                    // triggers no callback and no message.
                    if (response.code == 0) {
                        if (response.data != null){
                            mRootView.getRentingDetailRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Thrown errors are logged and passed to throwableStr with the application
                    // context; the view receives no failure callback.
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * 设置租房数据
     * @param mapId
     * @param price
     * @param area
     * @param title
     * @param rooms
     * @param halls
     * @param bathrooms
     * @param address
     * @param remarks
     */
    public void setRentingDetail(long mapId, float price, float area, String title, int rooms, int halls, int bathrooms, String address, String remarks){
        // The whole record is sent in one call, so every field must be given even when only one
        // changed. For example, updating only the price still resends area, title, room, hall and
        // bathroom counts, address and remarks.
        addDispose(mAlpcerApi.setRentingDetail(mapId,price,area,title,rooms,halls,bathrooms,address,remarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 0 confirms the save; the view is notified with no data attached.
                    if (response.code == 0) {
                        mRootView.setRentingDetailRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    //解除绑定事件
    @Override
    public void onDestroy() {
        // Releases the stored collaborators after the base class has finished its own teardown.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
