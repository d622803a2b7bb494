package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.HomeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * Binds the home screen passed in by the caller as the View and HomeModel, built by Dagger, as
 * the Model; both bindings are activity scoped.
 */
@dagger.Module
public class HomeModule {
    /**
     * Stored as given with no check. A null is caught only when the View is requested through its
     * generated factory.
     */
    private HomeContract.View view;

    /**
     * 构建HomeModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HomeContract.View provideHomeView() {
        return this.view;
    }

    /**
     * HomeModel is built by Dagger and returned unchanged. ActivityScope keeps one per component.
     */
    @ActivityScope
    @Provides
    HomeContract.Model provideHomeModel(HomeModel model) {
        return model;
    }
}
