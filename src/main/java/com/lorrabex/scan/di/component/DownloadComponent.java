/*
 * Activity-scoped Dagger component that fills DownloadActivity's fields from DownloadModule and
 * AppComponent's exported objects; it includes no ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DownloadModule;
import com.lorrabex.scan.mvp.ui.activity.DownloadActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DownloadModule.class,dependencies = AppComponent.class)
public interface DownloadComponent {
    void inject(DownloadActivity downloadActivity);
}
