/*
 * Presenter for the withdrawal summary screen. It asks AlpcerApi for withdrawal statistics on the
 * IO scheduler and handles the reply on the Android main thread. It registers the subscription
 * with addDispose, so the base presenter can dispose of it. Every outcome hides loading first.
 * Then a SUCCESS code with non-null data reaches getWithdrawalStatisticRet, any other code shows
 * the response message, and a thrown error is logged and passed to throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;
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
public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.Model, WithdrawalContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Used by getWithdrawalStatistic; onDestroy leaves this field set.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public WithdrawalPresenter(WithdrawalContract.Model model, WithdrawalContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
                                AlpcerApi alpcerApi) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;

        mAlpcerApi=alpcerApi;


    }


    /**
     * This method never shows the loading indicator, although both branches hide it.
     */
    public void getWithdrawalStatistic() {


        addDispose(mAlpcerApi.getWithdrawalStatistic().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(withdrawalStatisticBeanBaseResponse -> {
                            mRootView.hideLoading();
                            if (withdrawalStatisticBeanBaseResponse.code == BaseResponse.SUCCESS) {
                                // A SUCCESS response whose data is null produces no view callback
                                // and no message.
                                if(withdrawalStatisticBeanBaseResponse.data!=null) {
                                    mRootView.getWithdrawalStatisticRet(withdrawalStatisticBeanBaseResponse.data);
                                }
                            } else {
                                mRootView.showMessage(withdrawalStatisticBeanBaseResponse.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication,throwable);
                        }));


    }



    @Override
    public void onDestroy() {
        // Base cleanup runs before the Application and helper references are nulled.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
