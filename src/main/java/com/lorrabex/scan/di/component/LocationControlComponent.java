/*
 * Dagger component that injects LocationControlActivity from LocationControlModule, ScanModule and
 * AppComponent; ScanApi is exposed through the provision method scaApi, so callers must use that
 * exact name.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.LocationControlModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {LocationControlModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface LocationControlComponent {
    void inject(LocationControlActivity activity);
    ScanApi scaApi();
}
