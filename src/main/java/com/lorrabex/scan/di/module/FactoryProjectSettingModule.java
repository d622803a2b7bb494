/*
 * Binds FactoryProjectSettingContract for injection: the view passed to the constructor is kept in
 * a field and returned by provideFactoryProjectSettingView, and provideFactoryProjectSettingModel
 * exposes an injected FactoryProjectSettingModel under the contract's Model interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.model.FactoryProjectSettingModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FactoryProjectSettingModule {
    private FactoryProjectSettingContract.View view;

    /**
     * 构建FactoryProjectSettingModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FactoryProjectSettingModule(FactoryProjectSettingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FactoryProjectSettingContract.View provideFactoryProjectSettingView() {
        return this.view;
    }


    /**
     * Returns the argument unchanged; only its static type changes.
     */
    @ActivityScope
    @Provides
    FactoryProjectSettingContract.Model provideFactoryProjectSettingModel(FactoryProjectSettingModel model) {
        return model;
    }
}
