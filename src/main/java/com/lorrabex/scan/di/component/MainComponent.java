/*
 * Dagger component that injects MainActivity from MainModule, ScanModule and AppComponent, and
 * exposes ScanApi so code holding a built instance can fetch it directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.MainModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {MainModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);

    ScanApi scanApi();
}
