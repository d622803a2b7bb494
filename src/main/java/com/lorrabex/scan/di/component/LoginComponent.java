/*
 * Dagger component that injects LoginActivity from LoginModule, ScanModule and AppComponent, and
 * exposes AlpcerApi so code holding a built instance can fetch that client directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.LoginModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.LoginActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {LoginModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    AlpcerApi alpcerApi();
}
