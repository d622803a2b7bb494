/*
 * Model for the location control contract. It keeps the Gson and Application given at
 * construction, while BaseModel keeps the repository manager. @ActivityScope allows an
 * activity-scoped component to reuse one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class LocationControlModel extends BaseModel implements LocationControlContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocationControlModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * super.onDestroy() runs before the fields are cleared; afterwards both mGson and mApplication
     * are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
