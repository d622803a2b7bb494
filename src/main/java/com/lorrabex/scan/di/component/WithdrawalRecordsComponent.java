/*
 * Dagger component for the withdrawal-records screen: it builds on AppComponent, adds
 * WithdrawalRecordsModule and ScanModule, and injects the activity.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalRecordsActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {WithdrawalRecordsModule.class, ScanModule.class})
public interface WithdrawalRecordsComponent {
    void inject(WithdrawalRecordsActivity activity);
    // Returns the AlpcerApi bound in this activity-scoped graph.
    AlpcerApi alpcerApi();
}
