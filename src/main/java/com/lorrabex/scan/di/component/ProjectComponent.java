/*
 * Dagger component serving both ProjectActivity and AlbumFragment from ProjectModule, ScanModule
 * and AppComponent; when both are injected through one instance, ActivityScope bindings are shared
 * between them, and ScanApi is exposed.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ProjectModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.fragment.AlbumFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ProjectModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface ProjectComponent {
    void inject(ProjectActivity activity);
    void inject(AlbumFragment projectFragment);

    ScanApi scanApi();
}
