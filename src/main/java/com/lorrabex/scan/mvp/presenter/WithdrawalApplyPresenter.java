/*
 * Presenter for the withdrawal apply screen. It loads Wx user info and submits withdrawal requests
 * either to Wx or to a bank through the injected AlpcerApi. Each request runs on the IO scheduler,
 * and its result is delivered on the Android main thread. Each subscription is registered with
 * addDispose, so the base presenter can dispose it. Every outcome hides the loading indicator
 * first. A SUCCESS code leads to a view callback, any other code shows the response message, and a
 * thrown error is logged with KLog and passed to throwableStr together with the Application.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class WithdrawalApplyPresenter extends BasePresenter<WithdrawalApplyContract.Model, WithdrawalApplyContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Client used by all three requests; onDestroy does not clear this field, unlike the
     * Application and helper fields.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public WithdrawalApplyPresenter(WithdrawalApplyContract.Model model, WithdrawalApplyContract.View rootView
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
     * Only hides the loading indicator and never shows it, so showing it before the call is up to
     * the caller.
     */
    public void getWxUserInfo() {


        addDispose(mAlpcerApi.getWxUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wxUserInfoBeanBaseResponse -> {
                    mRootView.hideLoading();
                    if (wxUserInfoBeanBaseResponse.code == BaseResponse.SUCCESS) {
                        // A successful response whose data is null triggers no callback and no
                        // message, so the view only sees loading end.
                        if (wxUserInfoBeanBaseResponse.data!=null) {
                            mRootView.getWxUserInfoRet(wxUserInfoBeanBaseResponse.data);
                        }
                    } else {
                        mRootView.showMessage(wxUserInfoBeanBaseResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));

    }

    /**
     * The map goes to commitWithdrawalWx unchanged; this method does not read or validate its
     * keys.
     */
    public void commitWithdrawalWx(Map<String, String> map) {


        addDispose(mAlpcerApi.commitWithdrawalWx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    mRootView.hideLoading();
                    if (baseResponse.code == BaseResponse.SUCCESS) {
                        // Success sends no payload to the view; any data in the response is
                        // ignored.
                        mRootView.commitWithdrawalWxRet();
                    } else {
                        mRootView.showMessage(baseResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));

    }


    /**
     * Follows the same flow as commitWithdrawalWx, except that it calls the bank endpoint and the
     * commitWithdrawalBankRet callback.
     */
    public void commitWithdrawalBank(Map<String, String> map) {


        addDispose(mAlpcerApi.commitWithdrawalBank(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    mRootView.hideLoading();
                    if (baseResponse.code == BaseResponse.SUCCESS) {
                        mRootView.commitWithdrawalBankRet();
                    } else {
                        mRootView.showMessage(baseResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));

    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs first, so the base presenter releases its own state before these
        // references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
