/*
 * Activity-scoped Dagger component that fills ClearCacheActivity's injectable fields from
 * ClearCacheModule and the objects AppComponent exposes, without ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ClearCacheModule;
import com.lorrabex.scan.mvp.ui.activity.ClearCacheActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ClearCacheModule.class,dependencies = AppComponent.class)
public interface ClearCacheComponent {
    void inject(ClearCacheActivity activity);
}
