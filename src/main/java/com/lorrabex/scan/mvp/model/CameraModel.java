/*
 * Activity-scoped, injectable model for the camera contract. It holds the injected Gson and
 * Application in addition to the repository manager that BaseModel stores, and it clears them on
 * destruction.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CameraContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CameraModel extends BaseModel implements CameraContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CameraModel(IRepositoryManager repositoryManager,
                       Gson gson,
                       Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Delegates to BaseModel's teardown and then nulls both fields, so the model stops referencing
     * them even if it stays alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
