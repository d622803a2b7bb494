/*
 * Activity-scoped Dagger component injecting CloudPointWebActivity; its graph is
 * CloudPointWebModule plus what AppComponent exposes, and it has no ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CloudPointWebModule;
import com.lorrabex.scan.mvp.ui.activity.CloudPointWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CloudPointWebModule.class, dependencies = AppComponent.class)
public interface CloudPointWebComponent {
    void inject(CloudPointWebActivity activity);
}
