/*
 * Dagger component that injects SecondHandHouseActivity from SecondHandHouseModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.SecondHandHouseModule;
import com.lorrabex.scan.mvp.ui.activity.SecondHandHouseActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {SecondHandHouseModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface SecondHandHouseComponent {
    void inject(SecondHandHouseActivity activity);

    AlpcerApi alpcerApi();
}
