/*
 * Merge model holding the injected Gson and Application, with the repository manager handed to
 * BaseModel. @ActivityScope lets an activity-scoped component reuse one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.MergeContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class MergeModel extends BaseModel implements MergeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MergeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * super.onDestroy() comes first; then both fields become null and the references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
