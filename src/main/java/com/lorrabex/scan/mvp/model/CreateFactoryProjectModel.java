/*
 * Activity-scoped, injectable model for the create-factory-project contract. It stores the
 * injected Gson and Application alongside BaseModel's repository manager and sets both to null
 * when the model is destroyed.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CreateFactoryProjectModel extends BaseModel implements CreateFactoryProjectContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CreateFactoryProjectModel(IRepositoryManager repositoryManager,
                                     Gson gson,
                                     Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Delegates to BaseModel's teardown first, then drops both references so that a model that is
     * still retained does not keep them alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
