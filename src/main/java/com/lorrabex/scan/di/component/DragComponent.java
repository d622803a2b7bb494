/*
 * Activity-scoped Dagger component for DragActivity, combining DragModule and ScanModule with
 * AppComponent's bindings.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DragModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.DragActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {DragModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface DragComponent {
    // Exposes the graph's ScanApi to code that holds this component.
    ScanApi getScanApi();
    void inject(DragActivity activity);
}
