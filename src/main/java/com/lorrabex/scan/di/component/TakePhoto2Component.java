/*
 * Dagger component that injects TakePhoto2Activity from TakePhoto2Module and AppComponent only,
 * without ScanModule, and exposes no bindings of its own.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.TakePhoto2Module;
import com.lorrabex.scan.mvp.ui.activity.TakePhoto2Activity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = TakePhoto2Module.class, dependencies = AppComponent.class)
public interface TakePhoto2Component {
    void inject(TakePhoto2Activity activity);
}
