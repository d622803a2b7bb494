/*
 * Dagger component for the withdrawal-account screen: it takes app-wide bindings from
 * AppComponent, adds WithdrawalAccountModule and ScanModule, and fills the activity's injected
 * fields.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.WithdrawalAccountModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalAccountActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {WithdrawalAccountModule.class, ScanModule.class})
public interface WithdrawalAccountComponent {
    void inject(WithdrawalAccountActivity activity);
    // Hands AlpcerApi out of this graph to code that holds the component.
    AlpcerApi alpcerApi();
}
