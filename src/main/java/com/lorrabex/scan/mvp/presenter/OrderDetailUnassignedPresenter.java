/*
 * Drives the detail screen of an unassigned shooting order and lets the user grab it. Both methods
 * send one AlpcerApi request off the main thread and observe the result on the Android main
 * thread. Each then hides loading and either shows the server message on a non-success code or
 * calls the view's result callback. Subscriptions are registered through addDispose. Errors are
 * logged with KLog and handed, with the Application, to throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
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
public class OrderDetailUnassignedPresenter extends BasePresenter<OrderDetailUnassignedContract.Model, OrderDetailUnassignedContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    @Inject
    public OrderDetailUnassignedPresenter(OrderDetailUnassignedContract.Model model, OrderDetailUnassignedContract.View rootView, RxErrorHandler mErrorHandler, Application mApplication, ImageLoader mImageLoader, AppManager mAppManager, AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        this.mAlpcerApi = mAlpcerApi;
    }

    /**
     * Loading is hidden before the code check, so it is cleared on success, on a server error code
     * and on a thrown failure alike.
     */
    public void getOrderDetailUnassigned(long shootingOrderId) {
        addDispose(this.mAlpcerApi.getOrderDetailUnassigned(shootingOrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            this.mRootView.hideLoading();
            if (response.code != BaseResponse.SUCCESS) {
                this.mRootView.showMessage(response.getMsg());
            } else {
                // A successful response whose data is null returns without any view callback or
                // message, leaving the screen as it was.
                if (response.data == null) {
                    return;
                }
                this.mRootView.getOrderDetailUnassignedRet(response.data);
            }
        }, e -> {
            this.mRootView.hideLoading();
            KLog.e(e);
            throwableStr(mApplication, e);
        }));
    }

    /**
     * On success the view is only told that the grab went through, and no field of the response
     * reaches it.
     */
    public void grabShootingOrder(long shootingOrderId) {
        addDispose(this.mAlpcerApi.grabShootingOrder(shootingOrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            this.mRootView.hideLoading();
            if (response.code != BaseResponse.SUCCESS) {
                this.mRootView.showMessage(response.getMsg());
            } else {
                this.mRootView.grabShootingOrderRet();
            }
        }, e -> {
            this.mRootView.hideLoading();
            KLog.e(e);
            throwableStr(mApplication, e);
        }));
    }

    @Override
    public void onDestroy() {
        // Drops the references after super.onDestroy so a destroyed presenter holds none of these
        // collaborators.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
