/*
 * Binds the OrderDetailUnassigned contract for Dagger. The View passed to the constructor is held
 * and returned as the View, and the injected OrderDetailUnassignedModel is returned typed as the
 * contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailUnassignedModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建OrderDetailUnassignedModule,提供OrderDetailUnassignedModule的构造方法和提供业务类的方法
public class OrderDetailUnassignedModule {
    private OrderDetailUnassignedContract.View view;

    /**
     * 构建OrderDetailUnassignedModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDetailUnassignedModule(OrderDetailUnassignedContract.View view) {
        // A null view stored here causes the view factory's null check to throw on request.
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.View provideOrderDetailUnassignedView() {
        return view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.Model provideOrderDetailUnassignedModel(OrderDetailUnassignedModel model) {
        return model;
    }
}
