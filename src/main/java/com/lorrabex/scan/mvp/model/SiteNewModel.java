/*
 * Activity-scoped model that serves the SiteNew contract. Its @Inject constructor sends the
 * repository manager to BaseModel and keeps the Gson and Application it is given. onDestroy
 * releases both of those fields once the screen is torn down.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * ================================================
 *   Model 层，用于对接数据
 * <p>
 *
 * ================================================
 */
@ActivityScope
public class SiteNewModel extends BaseModel implements SiteNewContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SiteNewModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The superclass teardown comes first; afterwards mGson and mApplication are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
