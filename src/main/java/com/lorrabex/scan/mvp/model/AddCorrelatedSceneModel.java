/*
 * Activity-scoped, injectable model for the add-correlated-scene contract. It keeps the injected
 * Gson and Application next to the repository manager held by BaseModel, and it drops them again
 * when it is torn down.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class AddCorrelatedSceneModel extends BaseModel implements AddCorrelatedSceneContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AddCorrelatedSceneModel(IRepositoryManager repositoryManager,
                                   Gson gson,
                                   Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs BaseModel's teardown first, then clears both references so a model that is still
     * retained no longer keeps them reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
