/*
 * Dagger component for the withdrawal-apply screen: it combines AppComponent bindings with
 * WithdrawalApplyModule and ScanModule, all in activity scope.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.WithdrawalApplyModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalApplyActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {WithdrawalApplyModule.class, ScanModule.class})
public interface WithdrawalApplyComponent {
    // Call this with the activity before reading any of its injected fields.
    void inject(WithdrawalApplyActivity activity);
    // Hands AlpcerApi out of the graph.
    AlpcerApi alpcerApi();
}
