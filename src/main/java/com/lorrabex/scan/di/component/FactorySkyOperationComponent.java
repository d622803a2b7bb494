/*
 * Activity-scoped Dagger component that injects FactorySkyOperationActivity from
 * FactorySkyOperationModule and ScanModule, with AppComponent as its upstream dependency.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.FactorySkyOperationModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.FactorySkyOperationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {FactorySkyOperationModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface FactorySkyOperationComponent {
    // Hands the graph's AlpcerApi to code that holds this component.
    AlpcerApi alpcerApi();
    void inject(FactorySkyOperationActivity activity);
}
