/*
 * Binds ProjectDownloadContract.View to the view given at construction and
 * ProjectDownloadContract.Model to the injected ProjectDownloadModel. Each binding is marked
 * @ActivityScope, so Dagger shares one instance per scoped component.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.lorrabex.scan.mvp.model.ProjectDownloadModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProjectDownloadModule {
    /**
     * Set only by the constructor and read by provideProjectDownloadView.
     */
    private ProjectDownloadContract.View view;

    /**
     * 构建 ProjectDownloadModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public ProjectDownloadModule(ProjectDownloadContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ProjectDownloadContract.View provideProjectDownloadView() {
        return view;
    }


    @ActivityScope
    @Provides
    ProjectDownloadContract.Model provideProjectDownloadModel(ProjectDownloadModel model) {
        // Pass-through; the model instance itself comes from whatever Dagger injects as
        // ProjectDownloadModel.
        return model;
    }
}
