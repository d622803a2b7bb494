/*
 * Model for the LocFaro screen. It hands the repository manager to BaseModel, keeps a Gson and the
 * Application for the life of the object, and releases both in onDestroy.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class LocFaroModel extends BaseModel implements LocFaroContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocFaroModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Lets BaseModel tear down first and then nulls both fields, so this must be the last call
     * made on the model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
