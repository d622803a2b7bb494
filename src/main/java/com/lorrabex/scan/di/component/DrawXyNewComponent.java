/*
 * Activity-scoped Dagger component injecting DrawXyNewActivity from DrawXyNewModule, ScanModule
 * and the objects AppComponent exports.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DrawXyNewModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {DrawXyNewModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface DrawXyNewComponent {
    // Returns the ScanApi binding from this graph to holders of the component.
    ScanApi scanApi();
    void inject(DrawXyNewActivity drawXyActivity);
}
