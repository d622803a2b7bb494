/*
 * Binds FactorySkyOperationContract for injection: provideFactorySkyOperationView returns the view
 * saved by the constructor, and provideFactorySkyOperationModel returns an injected
 * FactorySkyOperationModel unchanged as the contract's Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.lorrabex.scan.mvp.model.FactorySkyOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FactorySkyOperationModule {
    private FactorySkyOperationContract.View view;

    /**
     * 构建FactorySkyOperationModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FactorySkyOperationModule(FactorySkyOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FactorySkyOperationContract.View provideFactorySkyOperationView() {
        return this.view;
    }


    /**
     * The scope annotation lets a component with the same scope reuse one model per component
     * instance.
     */
    @ActivityScope
    @Provides
    FactorySkyOperationContract.Model provideFactorySkyOperationModel(FactorySkyOperationModel model) {
        return model;
    }
}
