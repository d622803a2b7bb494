/*
 * Model for the unassigned order detail contract. It keeps the Gson and Application it is given
 * and hands the repository manager to BaseModel. @ActivityScope allows reuse of one instance
 * within an activity-scoped component.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class OrderDetailUnassignedModel extends BaseModel implements OrderDetailUnassignedContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public OrderDetailUnassignedModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Lets BaseModel clean up, then nulls mGson and mApplication so they stop pointing at the
     * injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
