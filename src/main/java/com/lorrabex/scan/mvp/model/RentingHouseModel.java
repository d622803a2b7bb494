/*
 * Activity-scoped model for the renting-house screen, created by Dagger. Its constructor hands the
 * repository manager to BaseModel and stores the shared Gson and Application.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class RentingHouseModel extends BaseModel implements RentingHouseContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public RentingHouseModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Base teardown runs first; afterwards both stored references are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
