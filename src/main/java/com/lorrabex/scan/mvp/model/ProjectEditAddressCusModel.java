/*
 * Activity-scoped implementation of ProjectEditAddressCusContract.Model. It only holds its
 * dependencies: the repository manager goes to BaseModel, while Gson and Application stay in
 * fields until onDestroy clears them.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class ProjectEditAddressCusModel extends BaseModel implements ProjectEditAddressCusContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ProjectEditAddressCusModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls both references after the base teardown, so the model releases them with its
        // activity. Reading them afterwards would give null.
        this.mGson = null;
        this.mApplication = null;
    }
}
