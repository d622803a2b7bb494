/*
 * Activity-scoped Dagger component injecting CreateFactoryProjectActivity, built from
 * CreateFactoryProjectModule and ScanModule with AppComponent as its upstream dependency.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CreateFactoryProjectModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.CreateFactoryProjectActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CreateFactoryProjectModule.class,ScanModule.class},dependencies = AppComponent.class)
public interface CreateFactoryProjectComponent {
    // Exposes the AlpcerApi binding to anyone holding this component instance.
    AlpcerApi alpcerApi();
    void inject(CreateFactoryProjectActivity activity);
}
