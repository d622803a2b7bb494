/*
 * Wires the StandingPositionDetail screen's contract. The view comes in through the constructor,
 * and the model is the StandingPositionDetailModel built by the graph, returned under its
 * interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.lorrabex.scan.mvp.model.StandingPositionDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class StandingPositionDetailModule {
    /**
     * Assigned once in the constructor and returned by provideStandingPositionDetailView on each
     * call.
     */
    private StandingPositionDetailContract.View view;

    /**
     * 构建StandingPositionDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public StandingPositionDetailModule(StandingPositionDetailContract.View view) {
        this.view = view;
    }

    /**
     * Annotated with ActivityScope, but the method always returns the constructor argument anyway.
     */
    @ActivityScope
    @Provides
    StandingPositionDetailContract.View provideStandingPositionDetailView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    StandingPositionDetailContract.Model provideStandingPositionDetailModel(StandingPositionDetailModel model) {
        // No wrapping or setup here; the injected object is returned unchanged as the contract
        // Model.
        return model;
    }
}
