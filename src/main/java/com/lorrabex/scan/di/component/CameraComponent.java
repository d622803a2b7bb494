/*
 * Activity-scoped Dagger component that injects CameraFragment from CameraModule and ScanModule,
 * with AppComponent supplying the app-wide objects.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CameraModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CameraModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface CameraComponent {
    // Exposes the graph's ScanApi to code that holds this component.
    ScanApi scanApi();
    void inject(CameraFragment fragment);
}
