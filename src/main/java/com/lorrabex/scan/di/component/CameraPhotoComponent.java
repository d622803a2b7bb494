/*
 * Activity-scoped Dagger component that injects CameraPhotoActivity using only CameraPhotoModule
 * plus the bindings AppComponent exports; it includes no ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CameraPhotoModule;
import com.lorrabex.scan.mvp.ui.activity.CameraPhotoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CameraPhotoModule.class,dependencies = AppComponent.class)
public interface CameraPhotoComponent {
    void inject(CameraPhotoActivity activity);
}
