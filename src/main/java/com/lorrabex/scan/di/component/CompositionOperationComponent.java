/*
 * Activity-scoped Dagger component that injects CompositionOperationActivity from
 * CompositionOperationModule, ScanModule and the objects AppComponent exports.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CompositionOperationModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.CompositionOperationActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CompositionOperationModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface CompositionOperationComponent {
    void inject(CompositionOperationActivity activity);
    // Exposes AlpcerApi from this graph; declaring it after inject has no effect on either method.
    AlpcerApi alpcerApi();
}
