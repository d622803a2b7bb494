/*
 * Dagger component that injects PlanOperationActivity from PlanOperationModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.PlanOperationModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.PlanOperationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {PlanOperationModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface PlanOperationComponent {
    void inject(PlanOperationActivity activity);

    AlpcerApi alpcerApi();
}
