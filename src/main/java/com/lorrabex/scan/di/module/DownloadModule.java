/*
 * Binds the download screen's view and model contracts for injection: the view passed to the
 * constructor is returned as is, and the injected DownloadModel is exposed under the
 * DownloadContract.Model interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.lorrabex.scan.mvp.model.DownloadModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadModule {
    private DownloadContract.View view;

    /**
     * 构建DownloadModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public DownloadModule(DownloadContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadContract.View provideDownloadView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DownloadContract.Model provideDownloadModel(DownloadModel model) {
        return model;
    }
}
