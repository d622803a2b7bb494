/*
 * Dagger component that injects ProjectDownloadActivity from ProjectDownloadModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ProjectDownloadModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectDownloadActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ProjectDownloadModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface ProjectDownloadComponent {
    void inject(ProjectDownloadActivity activity);

    AlpcerApi alpcerApi();
}
