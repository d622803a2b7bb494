/*
 * Dagger component that injects SimplifiedOperationActivity from SimplifiedOperationModule,
 * ScanModule and AppComponent, and exposes AlpcerApi so code holding a built instance can fetch
 * that client directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.SimplifiedOperationModule;
import com.lorrabex.scan.mvp.ui.activity.SimplifiedOperationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {SimplifiedOperationModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface SimplifiedOperationComponent {
    void inject(SimplifiedOperationActivity activity);

    AlpcerApi alpcerApi();
}
