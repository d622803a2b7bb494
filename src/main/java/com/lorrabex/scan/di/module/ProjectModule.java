/*
 * Provides the project screen's View stored by the constructor and binds the injected ProjectModel
 * to ProjectContract.Model within the activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.mvp.model.ProjectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProjectModule {
    private ProjectContract.View view;

    /**
     * 构建ProjectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ProjectModule(ProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ProjectContract.View provideProjectView() {
        // A null view passed to the constructor is returned as is.
        return this.view;
    }

    @ActivityScope
    @Provides
    ProjectContract.Model provideProjectModel(ProjectModel model) {
        return model;
    }
}
