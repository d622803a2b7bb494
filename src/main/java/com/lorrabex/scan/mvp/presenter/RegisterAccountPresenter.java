/*
 * Handles the two network steps of account registration through AlpcerApi: asking for a
 * verification code for a phone number, then sending the registration form with that code. Each
 * request subscribes on the IO scheduler, observes on the Android main thread, and is passed to
 * addDispose so the base presenter can dispose of it. Both result handlers hide the loading
 * indicator before anything else. They then either report success to the view or show the server's
 * message. Thrown errors are logged and handed to throwableStr with the application context.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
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
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.Model, RegisterAccountContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;

    /**
     * API client used by both requests; onDestroy does not clear it, unlike the four fields above.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public RegisterAccountPresenter(RegisterAccountContract.Model model, RegisterAccountContract.View rootView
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
     * 获取注册验证码
     * @param phone
     */
    public void getRegisterVerificationCode(String phone){
        // This method hides the loading indicator but never shows it, so any indicator must be
        // raised by the caller before this call.
        addDispose(mAlpcerApi.getRegisterVerificationCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // Success means the response code equals BaseResponse.SUCCESS; every other
                    // code shows the server message instead.
                    if (response.code == BaseResponse.SUCCESS) {
                        // If the server reports success but sends null data, the loading indicator
                        // is already hidden and no result callback fires, so the view gets neither
                        // data nor a message.
                        if (response.data != null){
                            mRootView.getRegisterVerificationCodeRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // On a failed request the throwable is logged and passed to throwableStr; the
                    // view receives no result callback in this case.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * 注册账号
     * @param phone
     * @param password
     * @param code
     * @param nick
     */
    public void registerToAlpcer(String phone, String password, String code, String nick, String email, String company, String address){
        // The seven values go to the API unchanged and in this order, with no checks made here, so
        // the caller must supply the verification code obtained through
        // getRegisterVerificationCode.
        addDispose(mAlpcerApi.registerToAlpcer(phone,password,code,nick,email, company, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        // Registration success carries no payload, so the view is notified with no
                        // arguments.
                        mRootView.registerToAlpcerRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Same error path as the code request: hide loading, log, then hand off to
                    // throwableStr.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    //解除绑定事件
    @Override
    public void onDestroy() {
        // Base teardown first, then the stored collaborators are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
