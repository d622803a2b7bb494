/*
 * Activity-scoped Dagger component for HomeActivity, combining HomeModule and ScanModule with the
 * bindings AppComponent exports.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.HomeModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.HomeActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {HomeModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface HomeComponent {
    // Exposes the graph's AlpcerApi to holders of the component.
    AlpcerApi alpcerApi();
    void inject(HomeActivity homeActivity);
}
