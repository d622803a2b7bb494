/*
 * Activity-scoped model for the second-hand-house screen. Its injected constructor passes the
 * repository manager to BaseModel and keeps references to the shared Gson and Application.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class SecondHandHouseModel extends BaseModel implements SecondHandHouseContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SecondHandHouseModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * After BaseModel's teardown, both fields are set to null and must not be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
