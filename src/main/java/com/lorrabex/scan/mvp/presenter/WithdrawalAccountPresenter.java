/*
 * Fetches user info from AlpcerApi's getWxUserInfo endpoint and routes the outcome to the view. On
 * success the view gets the data, on any other code it gets the server message, and on failure the
 * error goes to the base error handling. The call runs on an IO thread with results on the main
 * thread, and the subscription is handed to addDispose. onDestroy drops the stored references
 * after the base cleanup.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class WithdrawalAccountPresenter extends BasePresenter<WithdrawalAccountContract.Model, WithdrawalAccountContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    @Inject
    public WithdrawalAccountPresenter(WithdrawalAccountContract.Model model, WithdrawalAccountContract.View rootView,
                                      RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }




    //使用RxJava
    public void getWxUserInfo() {
        // A success code with null data only hides loading, and the view gets no further callback.
        // Any other code shows the message returned by getMsg.
        Disposable disposable = mAlpcerApi.getWxUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
                .subscribe(userInfo -> {
                    mRootView.hideLoading();
                    if (userInfo.code == BaseResponse.SUCCESS) {
                        if (userInfo.data != null) {
                            mRootView.getWxUserInfoRet(userInfo.data);
                        }
                    } else {
                        mRootView.showMessage(userInfo.getMsg());
                    }
                }, (Throwable throwable) -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                });
        addDispose(disposable);
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then four references are cleared; mAlpcerApi is kept.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
