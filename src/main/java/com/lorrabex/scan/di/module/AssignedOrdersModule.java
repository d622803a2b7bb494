/*
 * Dagger module for assigned orders: the View passed to its constructor and an injected
 * AssignedOrdersModel are both provided as contract types within activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.mvp.model.AssignedOrdersModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AssignedOrdersModule {

    private AssignedOrdersContract.View view;

    /**
     * 构建AssignedOrdersModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public AssignedOrdersModule(AssignedOrdersContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AssignedOrdersContract.View provideAssignedOrdersView() {
        // Gives back the view passed in; a null here trips the factory's check.
        return this.view;
    }

    @ActivityScope
    @Provides
    AssignedOrdersContract.Model provideAssignedOrdersModel(AssignedOrdersModel model) {
        // Exposes the Dagger-built AssignedOrdersModel as the Model interface.
        return model;
    }
}
