/*
 * Dagger module for the camera screen that provides the View given to its constructor and an
 * injected CameraModel as contract types in activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraContract;
import com.lorrabex.scan.mvp.model.CameraModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CameraModule {

    private CameraContract.View view;

    /**
     * 构建CameraModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public CameraModule(CameraContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CameraContract.View provideCameraView() {
        // Returns the stored view; null fails the factory check.
        return this.view;
    }

    @ActivityScope
    @Provides
    CameraContract.Model provideCameraModel(CameraModel model) {
        // Passes the Dagger-built model on as the Model interface.
        return model;
    }
}
