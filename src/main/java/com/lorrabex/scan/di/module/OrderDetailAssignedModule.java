/*
 * Binds the OrderDetailAssigned contract for Dagger. provideOrderDetailUnassignedView returns the
 * View given to the constructor, and provideOrderDetailUnassignedModel returns the injected
 * OrderDetailAssignedModel typed as the contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailAssignedModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建OrderDetailAssignedModule,提供OrderDetailAssignedModule的构造方法和提供业务类的方法
public class OrderDetailAssignedModule {
    private OrderDetailAssignedContract.View view;

    /**
     * 构建OrderDetailAssignedModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDetailAssignedModule(OrderDetailAssignedContract.View view) {
        // Storing null here makes the matching view factory throw when the view is requested.
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailAssignedContract.View provideOrderDetailUnassignedView() {
        return view;
    }

    @ActivityScope
    @Provides
    OrderDetailAssignedContract.Model provideOrderDetailUnassignedModel(OrderDetailAssignedModel model) {
        return model;
    }
}
