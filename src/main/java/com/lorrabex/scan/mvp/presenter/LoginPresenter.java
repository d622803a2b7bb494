/*
 * Drives the login screen by pre-filling the last saved account, running either a password login
 * or an authorisation-code login, and then fetching the user's profile before opening the home
 * screen. Both login methods show one cancelable progress dialog that stays up through the
 * follow-up profile request, and closes when that request succeeds, fails or errors. The shared
 * disposable field always holds the request in flight, so cancelling the dialog stops whichever
 * step is running. setActivity must be called before either login method, because the dialog and
 * the home-screen intent are built from mActivity.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.greendao.FactoryUserDb;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.ui.activity.HomeActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;
    private Activity mActivity;
    private FactoryUserDb mFactoryUserDb;
    private Constant mConstant;
    private ProgressDialog mProgressDialog;
    /**
     * Holds whichever request is current: first the login call, then the profile call once
     * getProfile overwrites it, so the dialog's cancel listener always disposes the live one.
     */
    private Disposable disposable;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
        mFactoryUserDb = new FactoryUserDb();
    }

    /**
     * Stores the activity first because the getLastUser call that follows only needs mApplication,
     * while the login methods later depend on mActivity.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        getLastUser();
    }

    /**
     * 查找上次登陆的账号，帮用户填写用户名密码
     */
    private void getLastUser() {
        // Reads the serialized user saved under the "USER" key and turns it back into a Constant;
        // either exception resets mConstant to null so a missing or unreadable record simply skips
        // pre-filling.
        try {
            String userInfo = SpfManager.getObject(mApplication, "USER");
            mConstant = (Constant) SpfManager.deSerialization(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
            mConstant = null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            mConstant = null;
        }
        if (mConstant != null)
            mRootView.setLoginData(mConstant.telephone, mConstant.password);
    }

    /**
     * 登陆
     *
     * @param account
     * @param password
     */
    public void login(String account, String password) {
        // A new dialog is created on every call, and mProgressDialog is repointed to it, so
        // getProfile later closes the most recent one.
        mProgressDialog = MyAlertDialog.progressDialog(mActivity, 0, mActivity.getString(R.string.login_in));
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Disposing stops the pending request's callbacks, so after a cancel neither the
                // profile fetch nor the home-screen launch happens; nulling the field makes a
                // second cancel a no-op.
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });
        // The back key can cancel and so abort the request, but taps outside are ignored so a
        // stray touch does not drop the login.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // The network call runs on the IO scheduler and its result is delivered on the main
        // thread, where the dialog and view may be touched.
        disposable = mAlpcerApi.login(account, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    KLog.e(response.getMsg());
                    // On success the dialog is left open on purpose; getProfile closes it when the
                    // second request finishes.
                    if (response.code == BaseResponse.SUCCESS) {
                        getProfile();
                    } else {
                        mProgressDialog.cancel();
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mProgressDialog.cancel();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        // Registers the subscription with the base presenter so it is released when the presenter
        // is destroyed, even if the dialog was never cancelled.
        addDispose(disposable);
    }

    /**
     * 授权登录，成功后获取个人信息
     */
    public void aliAuthLogin(String enaptcode, String token, String spaccount) {
        // Repeats the dialog setup of login so that cancelling works the same way for the
        // authorisation path.
        mProgressDialog = MyAlertDialog.progressDialog(mActivity, 0, mActivity.getString(R.string.login_in));
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // Sends the three authorisation values as given; a response code of 0 leads on to the
        // profile fetch, and any other code shows the server message.
        disposable = mAlpcerApi.aliAuthLogin(enaptcode, token, spaccount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    KLog.e(response.getMsg());
                    if (response.code == 0) {
                        getProfile();
                    } else {
                        mProgressDialog.cancel();
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mProgressDialog.cancel();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(disposable);
    }

    /**
     * 获取个人信息并保存
     */
    private void getProfile() {
        // Reassigning disposable here means a cancel issued after the login succeeded disposes
        // this profile request rather than the finished login.
        disposable = mAlpcerApi.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog closes first on every response, since this is the last step of
                    // both login paths.
                    mProgressDialog.cancel();
                    KLog.e(response.getMsg());
                    if (response.code == BaseResponse.SUCCESS) {
                        // Only a successful response with data stores the profile and moves on; a
                        // successful response with no data shows a message and leaves the user on
                        // the login screen.
                        if (response.data != null) {
                            AlpcerLoginManager.getInstance().savePersonalInfo(response.data);
                            mRootView.launchActivity(new Intent(mActivity, HomeActivity.class));
                            // Finishes the login screen after starting HomeActivity, so going back
                            // from home does not return here.
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage("获取的个人信息为空");
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mProgressDialog.cancel();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(disposable);
    }

    @Override
    public void onDestroy() {
        // The base class cleans up first; the injected references are then dropped so this
        // activity-scoped presenter keeps nothing alive after the screen is gone.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
