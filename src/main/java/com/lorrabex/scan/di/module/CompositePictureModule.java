/*
 * Dagger module that keeps the View given to its constructor and binds it, and binds an injected
 * CompositePictureModel as CompositePictureContract.Model; both bindings carry @ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.lorrabex.scan.mvp.model.CompositePictureModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CompositePictureModule {
    private CompositePictureContract.View view;

    public CompositePictureModule(CompositePictureContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CompositePictureContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    CompositePictureContract.Model provideModel(CompositePictureModel model) {
        return model;
    }
}
