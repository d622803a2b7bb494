/*
 * Activity-scoped Dagger component that injects DownloadCameraFragment, merging
 * DownloadCameraModule and ScanModule on top of AppComponent.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DownloadCameraModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.DownloadCameraFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {DownloadCameraModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface DownloadCameraComponent {
    // Exposes the graph's ScanApi for callers that hold the component instead of an injected
    // field.
    ScanApi scanApi();
    void inject(DownloadCameraFragment downloadCameraFragment);
}
