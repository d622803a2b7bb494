/*
 * Activity-scoped, injectable model for the assigned-orders contract. It stores the injected Gson
 * and Application beside the repository manager kept by BaseModel and releases both when onDestroy
 * runs.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class AssignedOrdersModel extends BaseModel implements AssignedOrdersContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AssignedOrdersModel(IRepositoryManager repositoryManager,
                               Gson gson,
                               Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The superclass teardown happens before the two fields are nulled, so a lingering reference
     * to this model no longer pins Gson or the Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
