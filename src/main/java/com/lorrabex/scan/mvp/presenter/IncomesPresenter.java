/*
 * Requests two income summaries from the remote API, a cumulative figure and a statistic for an
 * app type, and hands each to the view. Requests run on the IO scheduler and report on the main
 * thread. Every outcome first hides the loading indicator, then delivers data, shows the server
 * message or logs the failure.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomesContract;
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
public class IncomesPresenter extends BasePresenter<IncomesContract.Model, IncomesContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    /**
     * Model and view go to BasePresenter, which is where the mRootView used below comes from; the
     * remaining dependencies are kept in fields.
     */
    @Inject
    public IncomesPresenter(IncomesContract.Model model, IncomesContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = mAlpcerApi;
    }

    public void getIncomeCumulation() {
        // subscribe returns a Disposable that addDispose keeps. Because of observeOn, both
        // callbacks run on the main thread, where the view may be touched.
        addDispose(mAlpcerApi.getIncomeCumulation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Hidden before the code is checked, so the indicator clears on
                            // success, on an error code and on a null payload alike.
                            mRootView.hideLoading();
                            if (response.code == BaseResponse.SUCCESS) {
                                // A success code with null data calls nothing on the view and
                                // shows no message.
                                if (response.data != null) {
                                    mRootView.getIncomeCumulationRet(response.data);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                        , throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        }));
    }

    public void getIncomeStatistic(String appType) {
        // Same flow as getIncomeCumulation; appType is forwarded to the API unchanged and the
        // result goes to getIncomeStatisticRet.
        addDispose(mAlpcerApi.getIncomeStatistic(appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == BaseResponse.SUCCESS) {
                                if (response.data != null) {
                                    mRootView.getIncomeStatisticRet(response.data);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                        , throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        }));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the four references below are cleared, so the presenter stops
        // holding the Application and managers once the screen is gone.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
