/*
 * Dagger component with activity scope that builds its graph from the app-wide AppComponent plus
 * the activity and network modules; it exposes the ThetaApi service and injects ThetaMActivity.
 */
package com.jalnevo.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.di.module.ThetaNetModule;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.retrofit.ThetaApi;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ThetaMModule.class, ThetaNetModule.class})
public interface ThetaMComponent {

    ThetaApi thetaApi();

    void inject(ThetaMActivity activity);

}
