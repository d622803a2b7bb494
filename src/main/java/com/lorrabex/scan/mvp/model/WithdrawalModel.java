/*
 * Activity-scoped model for the withdrawal contract. It passes the repository manager to BaseModel
 * and holds the Gson and Application in fields. Apart from the constructor, onDestroy is all it
 * adds.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class WithdrawalModel extends BaseModel implements WithdrawalContract.Model {

    @Inject
    public WithdrawalModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    private Gson mGson;
    private Application mApplication;



    /**
     * Calls the base teardown before nulling mGson and mApplication. Both fields are null once
     * this returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
