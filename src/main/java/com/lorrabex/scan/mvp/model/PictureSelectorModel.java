/*
 * Picture selector model that holds the injected Gson and Application and passes the repository
 * manager to BaseModel. With @ActivityScope, an activity-scoped component can reuse one instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class PictureSelectorModel extends BaseModel implements PictureSelectorContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PictureSelectorModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * BaseModel cleanup runs first; afterwards both fields are null, and their references are
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
