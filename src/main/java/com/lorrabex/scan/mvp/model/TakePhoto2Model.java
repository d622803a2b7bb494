/*
 * Activity-scoped model behind the TakePhoto2 contract. Dagger passes the repository manager on to
 * BaseModel, and the shared Gson and Application are kept in fields.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class TakePhoto2Model extends BaseModel implements TakePhoto2Contract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public TakePhoto2Model(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * After the base teardown, both fields are cleared to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
