/*
 * Dagger component that injects SceneCorrelationActivity from SceneCorrelationModule, ScanModule
 * and AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.SceneCorrelationModule;
import com.lorrabex.scan.mvp.ui.activity.SceneCorrelationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {SceneCorrelationModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface SceneCorrelationComponent {
    void inject(SceneCorrelationActivity activity);

    AlpcerApi alpcerApi();
}
