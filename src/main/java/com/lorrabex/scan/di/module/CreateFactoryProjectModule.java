/*
 * Dagger module for the create-factory-project contract: it stores the View from its constructor
 * and returns it from provideCreateFactoryProjectView, and exposes an injected
 * CreateFactoryProjectModel as the Model interface, both under @ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.model.CreateFactoryProjectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CreateFactoryProjectModule {
    /**
     * Set only in the constructor; every call to provideCreateFactoryProjectView returns this same
     * reference.
     */
    private CreateFactoryProjectContract.View view;

    public CreateFactoryProjectModule(CreateFactoryProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateFactoryProjectContract.View provideCreateFactoryProjectView() {
        return view;
    }

    @ActivityScope
    @Provides
    CreateFactoryProjectContract.Model provideCreateFactoryProjectModel(CreateFactoryProjectModel model) {
        return model;
    }
}
