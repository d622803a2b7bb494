/*
 * Binds the LocationControl contract for Dagger: the View given to the constructor is held and
 * handed back as the View, and the LocationControlModel Dagger supplies is returned as the
 * contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.model.LocationControlModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建LocationControlModule,提供LocationControlModule的构造方法和提供业务类的方法
public class LocationControlModule {
    private LocationControlContract.View view;

    /**
     * 构建LocationControlModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public LocationControlModule(LocationControlContract.View view) {
        // If null is stored here, the matching view factory's null check throws when the view is
        // requested.
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationControlContract.View provideLocationControlView() {
        return view;
    }

    @ActivityScope
    @Provides
    LocationControlContract.Model provideLocationControlModel(LocationControlModel model) {
        return model;
    }
}
