/*
 * Binds ProjectEditAddressCusContract.View to the constructor argument and
 * ProjectEditAddressCusContract.Model to the injected ProjectEditAddressCusModel. Both bindings
 * are @ActivityScope, so a component built with this module hands the same view and model to
 * everything that asks within that scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressCusModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProjectEditAddressCusModule {
    private ProjectEditAddressCusContract.View view;

    /**
     * 构建 ProjectEditAddressCusModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public ProjectEditAddressCusModule(ProjectEditAddressCusContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ProjectEditAddressCusContract.View provideProjectEditAddressCusView() {
        // Returns the stored view, which is null if null was passed in.
        return view;
    }


    @ActivityScope
    @Provides
    ProjectEditAddressCusContract.Model provideProjectEditAddressCusModel(ProjectEditAddressCusModel model) {
        // Returns its argument unchanged.
        return model;
    }
}
