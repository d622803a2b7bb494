/*
 * Dagger module for the composition operation contract: the constructor stores the View,
 * provideCompositionOperationView returns that same object each time, and
 * provideCompositionOperationModel exposes an injected CompositionOperationModel as the Model
 * interface, both as @ActivityScope bindings.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.mvp.model.CompositionOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CompositionOperationModule {
    private CompositionOperationContract.View view;

    public CompositionOperationModule(CompositionOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CompositionOperationContract.View provideCompositionOperationView() {
        return view;
    }

    @ActivityScope
    @Provides
    CompositionOperationContract.Model provideCompositionOperationModel(CompositionOperationModel model) {
        return model;
    }
}
