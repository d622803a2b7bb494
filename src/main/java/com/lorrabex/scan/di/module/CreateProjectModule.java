/*
 * Dagger module that binds the View passed to its constructor and exposes an injected
 * CreateProjectModel as CreateProjectContract.Model, each binding marked @ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.model.CreateProjectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CreateProjectModule {
    /**
     * Assigned once by the constructor and returned unchanged by provideCreateProjectView.
     */
    private CreateProjectContract.View view;

    public CreateProjectModule(CreateProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateProjectContract.View provideCreateProjectView() {
        return view;
    }

    @ActivityScope
    @Provides
    CreateProjectContract.Model provideCreateProjectModel(CreateProjectModel model) {
        return model;
    }
}
