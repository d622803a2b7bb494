/*
 * Dagger component that injects MergeFragment from MergeModule, ScanModule and AppComponent and
 * exposes ScanApi; it carries ActivityScope even though its one injection target is a fragment.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.MergeModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.MergeFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {MergeModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface MergeComponent {
    void inject(MergeFragment mergeFragment);
    ScanApi scanApi();
}
