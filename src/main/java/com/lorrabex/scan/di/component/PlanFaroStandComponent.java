/*
 * Dagger component that injects PlanFaroStandActivity from PlanFaroStandModule, ScanModule and
 * AppComponent, and exposes ScanApi so code holding a built instance can fetch it directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.PlanFaroStandModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.PlanFaroStandActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {PlanFaroStandModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface PlanFaroStandComponent {
    void inject(PlanFaroStandActivity activity);
    ScanApi scanApi();
}
