/*
 * Dagger component that injects RTABMapActivity, a class from another package, using RTABMapModule
 * and AppComponent; it exposes no bindings.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.RTABMapModule;
import com.introlab.rtabmap.RTABMapActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RTABMapModule.class, dependencies = AppComponent.class)
public interface RTABMapComponent {
    void inject(RTABMapActivity activity);
}
