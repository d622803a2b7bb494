/*
 * Dagger module for LocFaroContract that keeps the View handed to its constructor and returns it,
 * and binds the contract's Model to the injected LocFaroModel, both under ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.lorrabex.scan.mvp.model.LocFaroModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LocFaroModule {
    private LocFaroContract.View view;

    /**
     * 构建LocFaroModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public LocFaroModule(LocFaroContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocFaroContract.View provideLocFaroView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LocFaroContract.Model provideLocFaroModel(LocFaroModel model) {
        return model;
    }


}
