/*
 * Activity-scoped, injectable model for the camera-photo contract. It keeps the injected Gson and
 * Application alongside BaseModel's repository manager and sets both to null when the model is
 * destroyed.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CameraPhotoModel extends BaseModel implements CameraPhotoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CameraPhotoModel(IRepositoryManager repositoryManager,
                            Gson gson,
                            Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * BaseModel's own cleanup runs first, and only then are the two references cleared, so they
     * are not held by a model that outlives its screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
