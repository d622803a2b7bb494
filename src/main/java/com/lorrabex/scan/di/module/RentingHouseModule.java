/*
 * Keeps the View handed in by its creator and offers it within the activity scope. It also offers
 * the injected RentingHouseModel as the contract Model for the presenter.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.RentingHouseModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RentingHouseModule {
    /**
     * Assigned only in the constructor; the provide method returns it unchanged.
     */
    private RentingHouseContract.View view;

    /**
     * 构建RentingHouseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public RentingHouseModule(RentingHouseContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RentingHouseContract.View provideRentingHouseView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    RentingHouseContract.Model provideRentingHouseModel(RentingHouseModel model) {
        return model;
    }
}
