/*
 * Supplies the main screen's View from the constructor argument and exposes the injected MainModel
 * as MainContract.Model, both activity scoped.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.MainContract;
import com.lorrabex.scan.mvp.model.MainModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MainModule {
    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMainView() {
        // Returns the stored argument unchanged, so a null passed in surfaces later as
        // NullPointerException from the view factory's check.
        return this.view;
    }

    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }
}
