/*
 * Holds the Gson and Application that Dagger injects, while BaseModel receives the repository
 * manager. @ActivityScope lets an activity-scoped component reuse one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class LocThetaModel extends BaseModel implements LocThetaContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocThetaModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base cleanup first, then nulls both references so the model no longer holds on to
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
