/*
 * Activity-scoped model for the withdrawal application contract. BaseModel receives the repository
 * manager, and this class keeps the Gson and Application. Aside from the constructor, it only adds
 * teardown.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class WithdrawalApplyModel extends BaseModel implements WithdrawalApplyContract.Model {

    @Inject
    public WithdrawalApplyModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    private Gson mGson;
    private Application mApplication;



    /**
     * Delegates to the base teardown and then releases both of its own fields. The model no longer
     * holds a Gson or the Application afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
