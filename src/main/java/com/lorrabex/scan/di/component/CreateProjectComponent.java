/*
 * Activity-scoped Dagger component for CreateProjectActivity; CreateProjectModule and ScanModule
 * contribute bindings and AppComponent supplies the app-wide ones.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.CreateProjectModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.CreateProjectActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {CreateProjectModule.class,ScanModule.class},dependencies = AppComponent.class)
public interface CreateProjectComponent {
    // Exposes the graph's ScanApi to holders of the component.
    ScanApi scanApi();
    void inject(CreateProjectActivity activity);
}
