/*
 * Drives the detail screen of an assigned shooting order. Each public method sends one AlpcerApi
 * request on the IO scheduler and observes the response on the Android main thread. It then hides
 * the view's loading indicator and either shows the server message or calls a matching view
 * callback. Every subscription is passed to addDispose so it is tied to the presenter's lifetime.
 * Failures are logged with KLog and then handed, with the Application, to throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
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
public class OrderDetailAssignedPresenter extends BasePresenter<OrderDetailAssignedContract.Model, OrderDetailAssignedContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * The source of all three requests, read by each method at call time.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public OrderDetailAssignedPresenter(OrderDetailAssignedContract.Model model, OrderDetailAssignedContract.View rootView, RxErrorHandler mErrorHandler, Application mApplication, ImageLoader mImageLoader, AppManager mAppManager, AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        this.mAlpcerApi = mAlpcerApi;
    }

    /**
     * Both the success and error paths call hideLoading before anything else, so the indicator is
     * cleared whatever the outcome.
     */
    public void getOrderDetailAssigned(long shootingOrderId) {
        addDispose(this.mAlpcerApi.getOrderDetailAssigned(shootingOrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            this.mRootView.hideLoading();
            if (response.code != BaseResponse.SUCCESS) {
                this.mRootView.showMessage(response.getMsg());
            } else {
                // A successful response with null data ends silently: loading is already hidden,
                // but getOrderDetailAssignedRet is not called, so the view gets no callback and no
                // message.
                if (response.data == null) {
                    return;
                }
                this.mRootView.getOrderDetailAssignedRet(response.data);
            }
        }, e -> {
            this.mRootView.hideLoading();
            KLog.e(e);
            throwableStr(mApplication, e);
        }));
    }

    /**
     * On success only the response code is looked at, and the view callback receives no data.
     */
    public void completeAddOrderWorks(long orderWorksId) {
        addDispose(this.mAlpcerApi.completeAddOrderWorks(orderWorksId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            this.mRootView.hideLoading();
            if (response.code != BaseResponse.SUCCESS) {
                this.mRootView.showMessage(response.getMsg());
            } else {
                this.mRootView.completeAddOrderWorksRet();
            }
        }, e -> {
            this.mRootView.hideLoading();
            KLog.e(e);
            throwableStr(mApplication, e);
        }));
    }

    public void cancelAssignedShootingOrder(long shootingOrderId, String memo) {
        addDispose(this.mAlpcerApi.cancelAssignedShootingOrder(shootingOrderId, memo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            this.mRootView.hideLoading();
            // Success here means a code of exactly 0; any other code shows the server's message
            // instead.
            if (response.code != 0) {
                this.mRootView.showMessage(response.getMsg());
            } else {
                // The memo argument itself is echoed back to the view, not anything from the
                // response, so the view learns which reason was sent.
                this.mRootView.cancelAssignedShootingOrderRet(memo);
            }
        }, e -> {
            this.mRootView.hideLoading();
            KLog.e(e);
            throwableStr(mApplication, e);
        }));
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the collaborator references are dropped so the
        // destroyed presenter no longer keeps them reachable.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
