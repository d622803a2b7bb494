/*
 * Reads and saves the detail record of a second-hand house listing through the server API and
 * reports back to the view. Both calls are subscribed on the IO scheduler, delivered on the main
 * thread and registered through addDispose. Their responses are BaseAlpcerResponse objects, and
 * success is a code of 0 rather than BaseResponse.SUCCESS. Other codes show the server message,
 * and errors are logged and passed to throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SecondHandHousePresenter extends BasePresenter<SecondHandHouseContract.Model, SecondHandHouseContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Service interface that both the read and the save go through.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public SecondHandHousePresenter(SecondHandHouseContract.Model model, SecondHandHouseContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }

    // 获取二手房详细信息
    public void getSecondHandDetail(long houseUid) {
        // The listing is looked up by houseUid alone.
        addDispose(mAlpcerApi.getSecondHandDetail(houseUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseAlpcerResponse<SecondHandDetailBean>>() {
                    @Override
                    public void accept(BaseAlpcerResponse<SecondHandDetailBean> netResponse) throws Exception {
                        // Only code 0 counts as success here. Any other value shows the server's
                        // message.
                        if (netResponse.code == 0) {
                            // A successful response without data leaves the view with no callback
                            // at all.
                            if (netResponse.data != null) {
                                mRootView.getSecondHandDetailRet(netResponse.data);
                            }
                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable);
                        // The error is logged and handed to throwableStr. Neither view result
                        // method runs on this path.
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    // 设置二手房详细信息
    public void setSecondHandDetail(long houseUid, float totalArea, float totalPrice, int bedroomNum, int livingRoomNum, int toiletNum,
                                    String address, String community, Integer level, String houseTitle, String houseDesc, Integer houseStatus) {
        // All twelve values are sent unchanged in the declared order. level and houseStatus are
        // boxed Integers, so callers may pass null, and null is forwarded as is.
        addDispose(mAlpcerApi.setSecondHandDetail(houseUid, totalArea, totalPrice, bedroomNum, livingRoomNum,
                toiletNum, address, community, level, houseTitle, houseDesc, houseStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseAlpcerResponse>() {
                    @Override
                    public void accept(BaseAlpcerResponse netResponse) throws Exception {
                        if (netResponse.code == 0) {
                            // The reply body is not read, so the view only learns that the save
                            // succeeded.
                            mRootView.setSecondHandDetailRet();
                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references are set to null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
