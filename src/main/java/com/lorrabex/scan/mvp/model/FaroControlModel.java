/*
 * Model for the FaroControl screen. It hands the repository manager to BaseModel and holds a Gson
 * and the Application for the life of the object, then clears them when onDestroy is called.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class FaroControlModel extends BaseModel implements FaroControlContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FaroControlModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Lets BaseModel tear down first and then drops the Gson and Application references, so this
     * must be the last call made on the model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
