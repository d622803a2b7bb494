/*
 * Sends the two requests of a password reset and hands each outcome back to the view: one asks the
 * server for a verification code for a username, the other submits the new password. Both follow
 * the same path. The call is subscribed on the IO scheduler, its result is observed on the Android
 * main thread, and the subscription is registered through addDispose so it is held by the
 * presenter. A success code goes to the view's result callback, any other code shows the server
 * message, and a thrown error is logged and passed to throwableStr. Each handler hides the loading
 * indicator before anything else, so both paths clear it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ResetPasswordContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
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
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Service interface that both requests are issued through.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public ResetPasswordPresenter(ResetPasswordContract.Model model, ResetPasswordContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }

    // 获取重设密码验证码
    public void getResetPwdVerificationCode(String username) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it because both handlers touch the view.
        addDispose(mAlpcerApi.getResetPwdVerificationCode(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<VerifyCodeBean>>() {
                    @Override
                    public void accept(NetResponse<VerifyCodeBean> baseResponse) throws Exception {
                        mRootView.hideLoading();
                        // A success code alone is not enough here. If data is null the view gets
                        // no callback, though the loading indicator has already been hidden.
                        if (baseResponse.code == BaseResponse.SUCCESS) {
                            if (baseResponse.data != null) {
                                mRootView.getResetPwdVerificationCodeRet(baseResponse.data);
                            }
                        } else {
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        KLog.e(throwable);
                        // The error is logged and handed to throwableStr with the application
                        // context. The view gets no result callback on this path.
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    // 重设密码
    public void resetPassword(String username, String verificationCode, String password, String confirmPwd, String promoCode) {
        // The five form values are forwarded unchanged and in this order. No check on them is made
        // in this method.
        addDispose(mAlpcerApi.resetPassword(username, verificationCode, password, confirmPwd, promoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse>() {
                    @Override
                    public void accept(NetResponse netResponse) throws Exception {
                        mRootView.hideLoading();
                        if (netResponse.code == BaseResponse.SUCCESS) {
                            // The response body is not read on success, so the view only learns
                            // that the reset went through.
                            mRootView.resetPasswordRet();
                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The base presenter's cleanup runs before the injected references are set to null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
