/*
 * Dagger component that injects ProjectEditTagsActivity from ProjectEditTagsModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch that client
 * directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ProjectEditTagsModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditTagsActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ProjectEditTagsModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface ProjectEditTagsComponent {
    void inject(ProjectEditTagsActivity activity);

    AlpcerApi alpcerApi();
}
