/*
 * Activity-scoped model for the scene-correlation screen. Dagger supplies the repository manager,
 * which goes to BaseModel, and the shared Gson and Application, which are kept in fields.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class SceneCorrelationModel extends BaseModel implements SceneCorrelationContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SceneCorrelationModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * super.onDestroy() runs before the fields are cleared; after that, mGson and mApplication are
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
