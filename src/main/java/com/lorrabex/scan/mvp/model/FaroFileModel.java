/*
 * Model for the FaroFile screen. It passes the repository manager to BaseModel and holds a Gson
 * and the Application until onDestroy, which releases them after the base teardown.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class FaroFileModel extends BaseModel implements FaroFileContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FaroFileModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The base teardown runs before the fields are nulled; any later use of mGson or mApplication
     * in this object would throw a NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
