/*
 * Activity-scoped, injectable model for the composite-picture contract. Besides the repository
 * manager held by BaseModel, it keeps the injected Gson and Application, and it nulls both when it
 * is torn down.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CompositePictureModel extends BaseModel implements CompositePictureContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CompositePictureModel(IRepositoryManager repositoryManager,
                                 Gson gson,
                                 Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs BaseModel's teardown and then clears both fields, so a model that is kept around no
     * longer holds the Gson instance or the Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
