/*
 * Activity-scoped Dagger component for DownloadFaroFragment, built from DownloadFaroModule and
 * ScanModule with AppComponent as its dependency.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DownloadFaroModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.DownloadFaroFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {DownloadFaroModule.class,ScanModule.class}, dependencies = AppComponent.class)
public interface DownloadFaroComponent {
    // Returns the graph's ScanApi; Dagger matches this method by its return type, and the name
    // only sets how callers invoke it.
    ScanApi mScanApi();

    void inject(DownloadFaroFragment downloadFaroFragment);
}
