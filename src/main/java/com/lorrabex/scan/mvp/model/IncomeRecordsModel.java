/*
 * Model for the IncomeRecords screen. It hands the repository manager to BaseModel and stores a
 * Gson and the Application for its lifetime, then drops both when onDestroy runs.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Model 层归 Dagger 管理,构造方法使用 {@link Inject} 注解
 */
@ActivityScope
public class IncomeRecordsModel extends BaseModel implements IncomeRecordsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public IncomeRecordsModel(IRepositoryManager repositoryManager,Gson gson,Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown before clearing the fields, so nothing may use mGson or mApplication
     * on this model after the call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
