/*
 * Binds the drag screen's contracts for injection: provideDragView returns the view given to the
 * constructor, and provideDragModel exposes an injected DragModel as DragContract.Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.DragModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DragModule {
    private DragContract.View view;

    /**
     * 构建DragModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public DragModule(DragContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same stored view object on every call.
     */
    @ActivityScope
    @Provides
    DragContract.View provideDragView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DragContract.Model provideDragModel(DragModel model) {
        return model;
    }
}
