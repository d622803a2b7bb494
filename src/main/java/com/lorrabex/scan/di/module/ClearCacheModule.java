/*
 * Dagger module for the clear-cache screen: it keeps the constructor's View and provides it, along
 * with an injected ClearCacheModel, as contract types scoped to the activity.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.lorrabex.scan.mvp.model.ClearCacheModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ClearCacheModule {

    private ClearCacheContract.View view;

    /**
     * 构建ClearCacheModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public ClearCacheModule(ClearCacheContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ClearCacheContract.View provideClearCacheView() {
        // Returns the view given at construction; null fails the factory's check.
        return this.view;
    }

    @ActivityScope
    @Provides
    ClearCacheContract.Model provideClearCacheModel(ClearCacheModel model) {
        // Narrows the Dagger-built model to the Model interface.
        return model;
    }
}
