/*
 * Binds DrawXyNewContract for injection: the view handed to the constructor is stored and returned
 * by provideDrawXyNewView, and provideDrawXyNewModel exposes an injected DrawXyNewModel under the
 * contract's Model interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.mvp.model.DrawXyNewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DrawXyNewModule {
    private DrawXyNewContract.View view;

    /**
     * 构建DrawXyNewModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public DrawXyNewModule(DrawXyNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DrawXyNewContract.View provideDrawXyNewView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DrawXyNewContract.Model provideDrawXyNewModel(DrawXyNewModel model) {
        return model;
    }
}
