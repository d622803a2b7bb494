/*
 * Dagger component that injects PlanLabelOperationActivity from PlanLabelOperationModule,
 * ScanModule and AppComponent, and exposes AlpcerApi so code holding a built instance can fetch
 * that client directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.PlanLabelOperationModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.PlanLabelOperationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {PlanLabelOperationModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface PlanLabelOperationComponent {
    void inject(PlanLabelOperationActivity activity);

    AlpcerApi alpcerApi();
}
