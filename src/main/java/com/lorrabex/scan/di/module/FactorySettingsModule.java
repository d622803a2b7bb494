/*
 * Binds FactorySettingsContract for injection: provideFactorySettingsView returns the view stored
 * by the constructor, and provideFactorySettingsModel hands back an injected FactorySettingsModel
 * typed as the contract's Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySettingsContract;
import com.lorrabex.scan.mvp.model.FactorySettingsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FactorySettingsModule {
    /**
     * Set once by the constructor and returned on each call to provideFactorySettingsView.
     */
    private FactorySettingsContract.View view;

    /**
     * 构建FactorySettingsModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FactorySettingsModule(FactorySettingsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FactorySettingsContract.View provideFactorySettingsView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    FactorySettingsContract.Model provideFactorySettingsModel(FactorySettingsModel model) {
        return model;
    }
}
