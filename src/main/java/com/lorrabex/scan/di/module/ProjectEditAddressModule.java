/*
 * Binds ProjectEditAddressContract.View to the instance passed to the constructor and
 * ProjectEditAddressContract.Model to an injected ProjectEditAddressModel. @ActivityScope on both
 * makes Dagger reuse one of each for the life of the scoped component.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProjectEditAddressModule {
    /**
     * Not final, but only the constructor assigns it.
     */
    private ProjectEditAddressContract.View view;

    /**
     * 构建 ProjectEditAddressModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public ProjectEditAddressModule(ProjectEditAddressContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ProjectEditAddressContract.View provideProjectEditAddressView() {
        return view;
    }


    @ActivityScope
    @Provides
    ProjectEditAddressContract.Model provideProjectEditAddressModel(ProjectEditAddressModel model) {
        // Pass-through that exposes the concrete model under its contract type.
        return model;
    }
}
