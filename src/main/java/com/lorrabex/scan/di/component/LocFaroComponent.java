/*
 * Dagger component that injects LocFaroFragment from LocFaroModule, ScanModule and AppComponent
 * and exposes ScanApi; it carries ActivityScope even though its one injection target is a
 * fragment.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.LocFaroModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.LocFaroFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {LocFaroModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface LocFaroComponent {

    void inject(LocFaroFragment locFaroFragment);


    ScanApi scanApi();
}
