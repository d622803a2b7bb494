/*
 * Dagger module for the cloud-point web screen: it stores the View passed to its constructor and
 * provides it, along with an injected CloudPointWebModel, as contract types in activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.lorrabex.scan.mvp.model.CloudPointWebModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CloudPointWebModule {

    private CloudPointWebContract.View view;

    /**
     * 构建CloudPointWebModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public CloudPointWebModule(CloudPointWebContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CloudPointWebContract.View provideCloudPointWebView() {
        // Returns the stored view unchanged.
        return this.view;
    }

    @ActivityScope
    @Provides
    CloudPointWebContract.Model provideCloudPointWebModel(CloudPointWebModel model) {
        // Exposes the Dagger-built CloudPointWebModel as the Model interface.
        return model;
    }
}
