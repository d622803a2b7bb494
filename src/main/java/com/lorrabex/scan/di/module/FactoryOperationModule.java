/*
 * Binds FactoryOperationContract for injection: provideFactoryOperationView returns the view given
 * at construction, and provideFactoryOperationModel returns an injected FactoryOperationModel as
 * the contract's Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.FactoryOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FactoryOperationModule {
    private FactoryOperationContract.View view;

    /**
     * 构建FactoryOperationModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FactoryOperationModule(FactoryOperationContract.View view) {
        this.view = view;
    }

    /**
     * The scope annotation lets a component with the same scope keep one result per component
     * instance.
     */
    @ActivityScope
    @Provides
    FactoryOperationContract.View provideFactoryOperationView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    FactoryOperationContract.Model provideFactoryOperationModel(FactoryOperationModel model) {
        return model;
    }
}
