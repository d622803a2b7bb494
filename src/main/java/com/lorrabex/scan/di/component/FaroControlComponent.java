/*
 * Activity-scoped Dagger component that fills FaroControlActivity's fields from FaroControlModule
 * and AppComponent's exports, without ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.FaroControlModule;
import com.lorrabex.scan.mvp.ui.activity.FaroControlActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FaroControlModule.class,dependencies = AppComponent.class)
public interface FaroControlComponent {
    void inject(FaroControlActivity activity);
}
