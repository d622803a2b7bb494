/*
 * Activity-scoped model for the simplified-operation screen. Dagger builds it with the repository
 * manager, which goes to BaseModel, and with the shared Gson and Application, which are stored for
 * the model's lifetime.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class SimplifiedOperationModel extends BaseModel implements SimplifiedOperationContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SimplifiedOperationModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Base teardown first, then both references are dropped; any access after this call sees null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
