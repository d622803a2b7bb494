/*
 * Dagger component for AddCorrelatedSceneActivity, with activity scope, drawing on
 * AddCorrelatedSceneModule, ScanModule and the bindings AppComponent exposes.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.AddCorrelatedSceneModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.AddCorrelatedSceneActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {AddCorrelatedSceneModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface AddCorrelatedSceneComponent {
    AlpcerApi alpcerApi();
    // Fills the activity's injectable fields, so it must run before any of those fields are read.
    void inject(AddCorrelatedSceneActivity activity);
}
