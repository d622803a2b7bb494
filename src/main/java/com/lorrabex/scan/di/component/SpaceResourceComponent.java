/*
 * Dagger component that injects SpaceResourceActivity from SpaceResourceModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.SpaceResourceModule;
import com.lorrabex.scan.mvp.ui.activity.SpaceResourceActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {SpaceResourceModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface SpaceResourceComponent {
    void inject(SpaceResourceActivity activity);

    AlpcerApi alpcerApi();
}
