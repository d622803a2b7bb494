/*
 * Keeps the View handed in by its creator and offers it within the activity scope. It also offers
 * the injected SceneCorrelationModel as the contract Model for the presenter.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.mvp.model.SceneCorrelationModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SceneCorrelationModule {
    /**
     * Set only by the constructor and returned unchanged, so a null here surfaces in the View
     * factory's null check.
     */
    private SceneCorrelationContract.View view;

    /**
     * 构建SceneCorrelationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SceneCorrelationModule(SceneCorrelationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SceneCorrelationContract.View provideSceneCorrelationView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SceneCorrelationContract.Model provideSceneCorrelationModel(SceneCorrelationModel model) {
        return model;
    }
}
