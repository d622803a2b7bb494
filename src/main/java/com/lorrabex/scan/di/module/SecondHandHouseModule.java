/*
 * Keeps the View handed in by its creator and offers it within the activity scope. It also offers
 * the injected SecondHandHouseModel as the contract Model, so a presenter depends only on the
 * contract types.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.SecondHandHouseModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SecondHandHouseModule {
    /**
     * Assigned once in the constructor and returned unchanged by the View provider.
     */
    private SecondHandHouseContract.View view;

    /**
     * 构建SecondHandHouseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SecondHandHouseModule(SecondHandHouseContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SecondHandHouseContract.View provideSecondHandHouseView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SecondHandHouseContract.Model provideSecondHandHouseModel(SecondHandHouseModel model) {
        return model;
    }
}
