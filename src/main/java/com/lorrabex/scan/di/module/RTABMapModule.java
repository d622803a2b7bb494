/*
 * Binds RTABMapContract.View to the constructor argument and RTABMapContract.Model to the injected
 * RTABMapModel. Both bindings are @ActivityScope, so Dagger keeps one of each per scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RTABMapContract;
import com.lorrabex.scan.mvp.model.RTABMapModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RTABMapModule {
    private RTABMapContract.View view;

    /**
     * 构建 RTABMapModule 时将 View 的实现类传进来,这样就可以提供 View 的实现类给 Model 的实现类
     */
    public RTABMapModule(RTABMapContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    RTABMapContract.View provideRTABMapView() {
        // Returns the stored view, null if null was passed in.
        return view;
    }


    @ActivityScope
    @Provides
    RTABMapContract.Model provideRTABMapModel(RTABMapModel model) {
        // Pass-through from the concrete model to its contract type.
        return model;
    }
}
