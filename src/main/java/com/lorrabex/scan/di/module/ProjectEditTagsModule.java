/*
 * Binds ProjectEditTagsContract.View to the constructor argument and ProjectEditTagsContract.Model
 * to the injected ProjectEditTagsModel. Each binding is under @ActivityScope, so one instance is
 * shared within a scoped component.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.ProjectEditTagsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProjectEditTagsModule {
    private ProjectEditTagsContract.View view;

    /**
     * 构建 ProjectEditTagsModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public ProjectEditTagsModule(ProjectEditTagsContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ProjectEditTagsContract.View provideProjectEditTagsView() {
        // Returns the view stored by the constructor, null if null was given.
        return view;
    }


    @ActivityScope
    @Provides
    ProjectEditTagsContract.Model provideProjectEditTagsModel(ProjectEditTagsModel model) {
        // Returns the injected model unchanged.
        return model;
    }
}
