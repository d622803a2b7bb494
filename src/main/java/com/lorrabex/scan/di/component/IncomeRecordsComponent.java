/*
 * Dagger component that injects IncomeRecordsActivity from IncomeRecordsModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.IncomeRecordsModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.IncomeRecordsActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {IncomeRecordsModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface IncomeRecordsComponent {
    void inject(IncomeRecordsActivity activity);

    AlpcerApi alpcerApi();
}
