/*
 * Dagger component for the withdrawal screen: it joins AppComponent with WithdrawalModule and
 * ScanModule and injects WithdrawalActivity.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.WithdrawalModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {WithdrawalModule.class, ScanModule.class})
public interface WithdrawalComponent {
    void inject(WithdrawalActivity activity);
    // Gives callers the AlpcerApi held by this graph without going through inject.
    AlpcerApi alpcerApi();
}
