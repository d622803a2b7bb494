/*
 * Activity-scoped, injectable model for the cloud-point-web contract. It stores the injected Gson
 * and Application next to BaseModel's repository manager and clears both references when the model
 * is destroyed.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CloudPointWebModel extends BaseModel implements CloudPointWebContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CloudPointWebModel(IRepositoryManager repositoryManager,
                              Gson gson,
                              Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * BaseModel's teardown runs first; clearing the two fields afterwards stops a model that is
     * still referenced from keeping them alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
