/*
 * Activity-scoped Dagger component injecting FaroFileActivity from FaroFileModule plus the objects
 * AppComponent exposes; it includes no ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.FaroFileModule;
import com.lorrabex.scan.mvp.ui.activity.FaroFileActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FaroFileModule.class, dependencies = AppComponent.class)
public interface FaroFileComponent {
    void inject(FaroFileActivity activity);
}
