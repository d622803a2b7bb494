/*
 * Dagger component that injects RegisterAccountActivity from RegisterAccountModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.RegisterAccountModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.RegisterAccountActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {RegisterAccountModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface RegisterAccountComponent {
    void inject(RegisterAccountActivity activity);

    AlpcerApi alpcerApi();
}
