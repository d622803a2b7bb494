/*
 * Model for the FactorySkyOperation screen. It passes the repository manager up to BaseModel and
 * keeps its own references to a Gson and the Application until onDestroy releases them.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class FactorySkyOperationModel extends BaseModel implements FactorySkyOperationContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FactorySkyOperationModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown first and then nulls both fields, so no code in this model may use
     * mGson or mApplication after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
