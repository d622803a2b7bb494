/*
 * Logs the current account off through the API and, on a success code, wipes the locally stored
 * user and the cached device before telling the view. The request runs on the IO scheduler and its
 * result is delivered on the Android main thread, so every view callback here happens on the UI
 * thread.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 模块作用     账号设置
 */
@ActivityScope
public class AccountSettingsPresenter extends BasePresenter<AccountSettingsContract.Model, AccountSettingsContract.View> {

    private final AlpcerApi alpcerApi;
    private final Application application;

    @Inject
    public AccountSettingsPresenter(AlpcerApi alpcerApi, AccountSettingsContract.View rootView, Application application) {
        super(rootView);
        this.alpcerApi = alpcerApi;
        this.application = application;
    }

    /**
     * Sends the logoff request. A non-success code only shows the server message and leaves the
     * stored user and cached device untouched. hideLoading runs first on both the result path and
     * the error path, so the loading state ends whatever the outcome.
     */
    public void logoffAlpcerAccount() {
        addDispose(alpcerApi.alpcerLogoff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        // Local state is cleared before alpcerLogoffSuccess, so the view's handler
                        // already sees no stored user or cached device.
                        SpfManager.clearUser(application);
                        DeviceUtils.getInstance().clearCachedDevice();
                        mRootView.alpcerLogoffSuccess();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    throwableStr(application,throwable);
                }));
    }

}
