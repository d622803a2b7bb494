/*
 * Activity-scoped Dagger component for CompositePictureActivity, combining CompositePictureModule
 * and ScanModule over the AppComponent dependency.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CompositePictureModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CompositePictureModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface CompositePictureComponent {
    // Provision method that returns the ScanApi binding, so code outside field injection can reach
    // the same graph.
    ScanApi getScanApi();
    void inject(CompositePictureActivity activity);
}
