/*
 * Dagger component that injects ProjectEditAddressActivity from ProjectEditAddressModule and
 * AppComponent only, without ScanModule, and exposes no bindings of its own.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ProjectEditAddressModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ProjectEditAddressModule.class, dependencies = AppComponent.class)
public interface ProjectEditAddressComponent {
    void inject(ProjectEditAddressActivity activity);
}
