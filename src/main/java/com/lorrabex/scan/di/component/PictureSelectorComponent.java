/*
 * Dagger component that injects PictureSelectorActivity from PictureSelectorModule and
 * AppComponent only, without ScanModule, and exposes no bindings of its own.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.PictureSelectorModule;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PictureSelectorModule.class, dependencies = AppComponent.class)
public interface PictureSelectorComponent {
    void inject(PictureSelectorActivity activity);
}
