/*
 * Model for the JoinAgreement screen. It passes the repository manager to BaseModel and holds a
 * Gson and the Application until onDestroy clears them after the base class teardown.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class JoinAgreementModel extends BaseModel implements JoinAgreementContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public JoinAgreementModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the base teardown first and then drops both references, so any later use of mGson or
     * mApplication here would throw a NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
