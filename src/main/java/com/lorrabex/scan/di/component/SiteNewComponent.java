/*
 * Dagger component that injects SiteNewActivity from SiteNewModule, ScanModule and AppComponent;
 * ScanApi is exposed through the provision method named api, so callers must use that name.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.SiteNewModule;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {SiteNewModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface SiteNewComponent {
    void inject(SiteNewActivity activity);

    ScanApi api();

}
