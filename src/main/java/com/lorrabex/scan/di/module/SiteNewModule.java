/*
 * Binds the SiteNew contract for one activity scope. The view is the object passed to the
 * constructor, and the model is whatever SiteNewModel the graph builds.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.model.SiteNewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SiteNewModule {
    private SiteNewContract.View view;

    /**
     * 构建SiteNewModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SiteNewModule(SiteNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SiteNewContract.View provideSiteNewView() {
        // Returns the same stored reference on every call, so the presenter and any other consumer
        // share one view.
        return this.view;
    }


    @ActivityScope
    @Provides
    SiteNewContract.Model provideSiteNewModel(SiteNewModel model) {
        // Passes the injected SiteNewModel through unchanged, so it can be used as
        // SiteNewContract.Model.
        return model;
    }
}
