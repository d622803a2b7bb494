/*
 * Activity-scoped, injectable model for the clear-cache contract. It holds the injected Gson and
 * Application in addition to the repository manager kept by BaseModel, and it drops both in
 * onDestroy.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class ClearCacheModel extends BaseModel implements ClearCacheContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ClearCacheModel(IRepositoryManager repositoryManager,
                           Gson gson,
                           Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the superclass teardown before clearing the fields, so a retained model stops keeping
     * Gson and the Application reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
