/*
 * Activity-scoped model for the register-account screen. Dagger builds it through the @Inject
 * constructor, which passes the repository manager up to BaseModel and keeps the shared Gson and
 * Application in fields. onDestroy later drops both of those references.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * ================================================
 *   Model 层，用于对接数据
 * <p>
 *
 * ================================================
 */
@ActivityScope
public class RegisterAccountModel extends BaseModel implements RegisterAccountContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public RegisterAccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The BaseModel teardown runs first, then both fields are nulled, so nothing may read mGson or
     * mApplication after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
