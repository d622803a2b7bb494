/*
 * Dagger module for the add-correlated-scene screen: it keeps the View passed to its constructor
 * and provides it and an injected AddCorrelatedSceneModel through the contract interfaces, both in
 * activity scope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.mvp.model.AddCorrelatedSceneModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AddCorrelatedSceneModule {

    private AddCorrelatedSceneContract.View view;

    /**
     * 构建AddCorrelatedSceneModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public AddCorrelatedSceneModule(AddCorrelatedSceneContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AddCorrelatedSceneContract.View provideAddCorrelatedSceneView() {
        // Returns the stored view unchanged; null is caught by the view factory's check.
        return this.view;
    }

    @ActivityScope
    @Provides
    AddCorrelatedSceneContract.Model provideAddCorrelatedSceneModel(AddCorrelatedSceneModel model) {
        // Only narrows the Dagger-built model to the Model interface.
        return model;
    }
}
