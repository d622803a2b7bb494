/*
 * Model for the assigned order detail contract. It stores the injected Gson and Application, and
 * passes the repository manager to BaseModel. Under @ActivityScope, an activity-scoped component
 * can share one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class OrderDetailAssignedModel extends BaseModel implements OrderDetailAssignedContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public OrderDetailAssignedModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Cleanup order: the base class first, then both fields are nulled so they no longer reference
     * the injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
