/*
 * Dagger module that binds the View given to its constructor and exposes an injected
 * DownloadFaroModel as DownloadFaroContract.Model, both bindings marked @ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadFaroContract;
import com.lorrabex.scan.mvp.model.DownloadFaroModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadFaroModule {
    /**
     * Assigned only in the constructor and returned unchanged by provideDownloadFaroView.
     */
    private DownloadFaroContract.View view;

    public DownloadFaroModule(DownloadFaroContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadFaroContract.View provideDownloadFaroView() {
        return view;
    }

    @ActivityScope
    @Provides
    DownloadFaroContract.Model provideDownloadFaroModel(DownloadFaroModel model) {
        return model;
    }
}
