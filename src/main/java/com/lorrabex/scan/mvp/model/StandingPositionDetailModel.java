/*
 * Activity-scoped model for the standing-position detail screen. Dagger constructs it with the
 * repository manager, which is forwarded to BaseModel, and with the shared Gson and Application,
 * which are kept in fields until onDestroy.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class StandingPositionDetailModel extends BaseModel implements StandingPositionDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public StandingPositionDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Runs the base teardown, then nulls both stored references so nothing reads them afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
