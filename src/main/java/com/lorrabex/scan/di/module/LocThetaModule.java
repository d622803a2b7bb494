/*
 * Dagger module for LocThetaContract: it keeps the View given to its constructor and returns it,
 * and binds the contract's Model to the injected LocThetaModel, both marked ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.mvp.model.LocThetaModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LocThetaModule {
    private LocThetaContract.View view;

    /**
     * 构建LocThetaModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public LocThetaModule(LocThetaContract.View view) {
        // The view is stored without a null check, so the module returns whatever view it was
        // given.
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocThetaContract.View provideLocThetaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LocThetaContract.Model provideLocThetaModel(LocThetaModel model) {
        return model;
    }


}
