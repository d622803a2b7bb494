/*
 * Dagger module for the camera-photo screen: it keeps the View passed in and provides it, along
 * with an injected CameraPhotoModel, through the contract interfaces in activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.lorrabex.scan.mvp.model.CameraPhotoModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CameraPhotoModule {

    private CameraPhotoContract.View view;

    /**
     * 构建CameraPhotoModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public CameraPhotoModule(CameraPhotoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CameraPhotoContract.View provideCameraPhotoView() {
        // Returns the constructor's view; null is rejected by the factory.
        return this.view;
    }

    @ActivityScope
    @Provides
    CameraPhotoContract.Model provideCameraPhotoModel(CameraPhotoModel model) {
        // Exposes the model built by Dagger as the Model interface.
        return model;
    }
}
