/*
 * Supplies the SpaceResource contract pair. The view is fixed when the module is constructed, and
 * the model is the SpaceResourceModel obtained from the graph.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.mvp.model.SpaceResourceModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SpaceResourceModule {
    private SpaceResourceContract.View view;

    /**
     * 构建SpaceResourceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SpaceResourceModule(SpaceResourceContract.View view) {
        // The view is stored as given. A null only shows up later, when the view factory's
        // checkNotNull throws.
        this.view = view;
    }

    @ActivityScope
    @Provides
    SpaceResourceContract.View provideSpaceResourceView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    SpaceResourceContract.Model provideSpaceResourceModel(SpaceResourceModel model) {
        // Identity binding: the concrete SpaceResourceModel is exposed under its contract
        // interface.
        return model;
    }
}
