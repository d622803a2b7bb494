/*
 * Activity-scoped Dagger component that injects FactoryProjectSettingActivity, combining
 * FactoryProjectSettingModule and ScanModule with the bindings AppComponent exposes.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.FactoryProjectSettingModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.FactoryProjectSettingActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {FactoryProjectSettingModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface FactoryProjectSettingComponent {
    // Returns this graph's AlpcerApi to any caller holding the component.
    AlpcerApi alpcerApi();
    void inject(FactoryProjectSettingActivity activity);
}
