/*
 * Dagger component that injects OrderDetailUnassignedActivity from OrderDetailUnassignedModule,
 * ScanModule and AppComponent, and exposes AlpcerApi so code holding a built instance can fetch
 * that client directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.OrderDetailUnassignedModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailUnassignedActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {OrderDetailUnassignedModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface OrderDetailUnassignedComponent {
    void inject(OrderDetailUnassignedActivity activity);

    AlpcerApi alpcerApi();
}
