/*
 * Binds FaroControlContract for injection: provideFaroControlView returns the view stored by the
 * constructor, and provideFaroControlModel returns an injected FaroControlModel unchanged as the
 * contract's Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.lorrabex.scan.mvp.model.FaroControlModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FaroControlModule {
    /**
     * Assigned once in the constructor and returned on each call to provideFaroControlView.
     */
    private FaroControlContract.View view;

    /**
     * 构建FaroControlModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FaroControlModule(FaroControlContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FaroControlContract.View provideFaroControlView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    FaroControlContract.Model provideFaroControlModel(FaroControlModel model) {
        return model;
    }
}
