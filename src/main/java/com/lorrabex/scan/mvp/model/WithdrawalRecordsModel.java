/*
 * Activity-scoped model for the withdrawal records contract. The repository manager goes to
 * BaseModel, and the Gson and Application stay in this class's fields. It has no methods beyond
 * construction and teardown.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class WithdrawalRecordsModel extends BaseModel implements WithdrawalRecordsContract.Model {

    @Inject
    public WithdrawalRecordsModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    private Gson mGson;
    private Application mApplication;



    /**
     * The base teardown runs first. This class's two references are then set to null, so they are
     * unusable after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
