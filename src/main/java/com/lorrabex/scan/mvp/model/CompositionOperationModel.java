/*
 * Activity-scoped, injectable model for the composition-operation contract. It keeps the injected
 * Gson and Application together with the repository manager stored by BaseModel, and it releases
 * both references when onDestroy is called.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CompositionOperationModel extends BaseModel implements CompositionOperationContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CompositionOperationModel(IRepositoryManager repositoryManager,
                                     Gson gson,
                                     Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The superclass cleanup runs before the fields are nulled, so a model that lingers after
     * destruction does not keep Gson or the Application reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
