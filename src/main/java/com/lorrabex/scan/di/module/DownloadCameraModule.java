/*
 * Dagger module that binds the View passed to its constructor and exposes an injected
 * DownloadCameraModel as DownloadCameraContract.Model, with @ActivityScope on both bindings.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadCameraContract;
import com.lorrabex.scan.mvp.model.DownloadCameraModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadCameraModule {
    /**
     * Set once by the constructor; provideDownloadCameraView returns this reference every time.
     */
    private DownloadCameraContract.View view;

    public DownloadCameraModule(DownloadCameraContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadCameraContract.View provideDownloadCameraView() {
        return view;
    }

    @ActivityScope
    @Provides
    DownloadCameraContract.Model provideDownloadCameraModel(DownloadCameraModel model) {
        return model;
    }
}
