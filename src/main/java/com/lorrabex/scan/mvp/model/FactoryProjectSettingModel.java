/*
 * Model for FactoryProjectSettingContract, created by injection. It forwards the repository
 * manager to BaseModel and holds the Gson and Application until onDestroy clears both references.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class FactoryProjectSettingModel extends BaseModel implements FactoryProjectSettingContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FactoryProjectSettingModel(IRepositoryManager repositoryManager,Gson gson , Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;

    }

    /**
     * Calls BaseModel's teardown first. Both fields are then nulled, so this activity-scoped model
     * retains neither after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
