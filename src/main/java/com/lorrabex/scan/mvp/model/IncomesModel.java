/*
 * Model for the Incomes screen. It passes the repository manager to BaseModel, keeps a Gson and
 * the Application, and releases both in onDestroy after the base teardown.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class IncomesModel extends BaseModel implements IncomesContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public IncomesModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The base class is torn down first, then both references are nulled; the model must not use
     * them again after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
