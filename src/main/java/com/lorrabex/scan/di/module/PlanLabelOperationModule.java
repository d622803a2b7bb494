/*
 * Binds the PlanLabelOperation contract for Dagger: the View passed at construction is held and
 * returned as the View, and the injected PlanLabelOperationModel is returned typed as the contract
 * Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.PlanLabelOperationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建PlanLabelOperationModule,提供PlanLabelOperationModule的构造方法和提供业务类的方法
public class PlanLabelOperationModule {
    private PlanLabelOperationContract.View view;

    /**
     * 构建PlanLabelOperationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PlanLabelOperationModule(PlanLabelOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlanLabelOperationContract.View providePlanLabelOperationView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlanLabelOperationContract.Model providePlanLabelOperationModel(PlanLabelOperationModel model) {
        return model;
    }
}
