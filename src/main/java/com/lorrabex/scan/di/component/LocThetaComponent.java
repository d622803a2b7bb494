/*
 * Dagger component that injects LocThetaFragment from LocThetaModule, ScanModule and AppComponent,
 * and exposes ScanApi; it carries ActivityScope even though its one injection target is a
 * fragment.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.LocThetaModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {LocThetaModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface LocThetaComponent {
    void inject(LocThetaFragment locThetaFragment);
    ScanApi scanApi();
}
