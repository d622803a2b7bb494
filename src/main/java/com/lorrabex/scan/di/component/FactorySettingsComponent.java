/*
 * Activity-scoped Dagger component for FactorySettingsActivity, drawing on FactorySettingsModule,
 * ScanModule and the app-wide objects from AppComponent.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.FactorySettingsModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.FactorySettingsActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {FactorySettingsModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface FactorySettingsComponent {
    void inject(FactorySettingsActivity activity);

    // Exposes AlpcerApi; declaring it after inject changes nothing about either method.
    AlpcerApi alpcerApi();
}
