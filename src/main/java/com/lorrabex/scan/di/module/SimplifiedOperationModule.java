/*
 * Keeps the View handed in by its creator and offers it within the activity scope. It also offers
 * the injected SimplifiedOperationModel as the contract Model for the presenter.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.lorrabex.scan.mvp.model.SimplifiedOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SimplifiedOperationModule {
    /**
     * Set only in the constructor; the View provider returns it as is, so a null passed in reaches
     * the factory's null check.
     */
    private SimplifiedOperationContract.View view;

    /**
     * 构建SimplifiedOperationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SimplifiedOperationModule(SimplifiedOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SimplifiedOperationContract.View provideSimplifiedOperationView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SimplifiedOperationContract.Model provideSimplifiedOperationModel(SimplifiedOperationModel model) {
        return model;
    }
}
