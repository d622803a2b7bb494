/*
 * Model for the plan stand contract. It stores the Gson and Application passed in by Dagger and
 * forwards the repository manager to BaseModel. @ActivityScope lets an activity-scoped component
 * reuse one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class PlanFaroStandModel extends BaseModel implements PlanFaroStandContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PlanFaroStandModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the base cleanup before clearing both fields; after this call mGson and mApplication
     * are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
