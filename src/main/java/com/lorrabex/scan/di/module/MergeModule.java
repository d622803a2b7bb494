/*
 * Binds the Merge contract for Dagger: the View passed at construction is returned as the View,
 * and the injected MergeModel is returned as the contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.MergeContract;
import com.lorrabex.scan.mvp.model.MergeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建MergeModule,提供MergeModule的构造方法和提供业务类的方法
public class MergeModule {
    private MergeContract.View view;

    /**
     * 构建MergeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MergeModule(MergeContract.View view) {
        // A null view here makes the view factory's null check throw when the view is requested.
        this.view = view;
    }

    @ActivityScope
    @Provides
    MergeContract.View provideMergeView() {
        return view;
    }

    @ActivityScope
    @Provides
    MergeContract.Model provideMergeModel(MergeModel model) {
        return model;
    }
}
