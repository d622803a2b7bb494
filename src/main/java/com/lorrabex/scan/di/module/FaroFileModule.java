/*
 * Dagger module for FaroFileContract: it keeps the View passed to its constructor and exposes it,
 * and binds the contract's Model to the injected FaroFileModel.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.lorrabex.scan.mvp.model.FaroFileModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FaroFileModule {
    private FaroFileContract.View view;

    /**
     * 构建FaroFileModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public FaroFileModule(FaroFileContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FaroFileContract.View provideMainView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FaroFileContract.Model provideMainModel(FaroFileModel model) {
        return model;
    }


}
