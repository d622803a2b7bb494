/*
 * Model for the HousingInfo screen. It passes the repository manager to BaseModel and holds a Gson
 * and the Application until onDestroy releases them after the base class has torn down.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class HousingInfoModel extends BaseModel implements HousingInfoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public HousingInfoModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The base teardown comes first; after the fields are nulled, any use of mGson or mApplication
     * here would throw a NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
