/*
 * Dagger component with no injection targets: built on AppComponent with ScanModule, it hands out
 * ScanApi and AlpcerApi through its two getters to code that calls them directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ScanModule.class,dependencies = AppComponent.class)
public interface ScanComponent {
    ScanApi getScanApi();

    AlpcerApi getAlpcerApi();

}
