/*
 * Dagger component that injects ProjectEditAddressCusActivity from ProjectEditAddressCusModule and
 * AppComponent only, without ScanModule, and exposes no bindings of its own.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ProjectEditAddressCusModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressCusActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ProjectEditAddressCusModule.class, dependencies = AppComponent.class)
public interface ProjectEditAddressCusComponent {
    void inject(ProjectEditAddressCusActivity activity);
}
