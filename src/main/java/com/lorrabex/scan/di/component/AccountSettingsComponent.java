/*
 * Dagger component for AccountSettingsActivity, scoped to one activity and built from
 * AccountSettingsModule, ScanModule and the objects AppComponent exposes.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.AccountSettingsModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.AccountSettingsActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {AccountSettingsModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface AccountSettingsComponent{
    // Hands the graph's AlpcerApi instance to code that holds this component.
    AlpcerApi alpcerApi();
    void inject(AccountSettingsActivity accountSettingsActivity);
}
