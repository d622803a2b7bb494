/*
 * Dagger component that injects JoinAgreementActivity from JoinAgreementModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.JoinAgreementModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.JoinAgreementActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {JoinAgreementModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface JoinAgreementComponent {
    void inject(JoinAgreementActivity activity);

    AlpcerApi alpcerApi();
}
