/*
 * Dagger module for HousingInfoContract: it keeps the View given to its constructor and returns
 * it, and binds the contract's Model to the injected HousingInfoModel.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.model.HousingInfoModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class HousingInfoModule {
    private HousingInfoContract.View view;

    /**
     * 构建HousingInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public HousingInfoModule(HousingInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HousingInfoContract.View provideHousingInfoView() {
        // A null view from the constructor only surfaces when the view factory's null check runs.
        return this.view;
    }

    @ActivityScope
    @Provides
    HousingInfoContract.Model provideHousingInfoModel(HousingInfoModel model) {
        return model;
    }
}
