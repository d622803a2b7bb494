/*
 * Dagger module that binds PlanOperationContract.View to the instance given at construction and
 * PlanOperationContract.Model to the injected PlanOperationModel. Both bindings are
 * @ActivityScope, so Dagger keeps one of each per scoped component.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.model.PlanOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PlanOperationModule {
    private PlanOperationContract.View view;

    /**
     * 构建 PlanOperationModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public PlanOperationModule(PlanOperationContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    PlanOperationContract.View providePlanOperationView() {
        // Returns the constructor argument, so a null view given there comes back as null, and the
        // view factory then rejects it.
        return this.view;
    }


    @ActivityScope
    @Provides
    PlanOperationContract.Model providePlanOperationModel(PlanOperationModel model) {
        // Returns the argument unchanged; the binding only exposes the concrete model as its
        // contract type.
        return model;
    }
}
