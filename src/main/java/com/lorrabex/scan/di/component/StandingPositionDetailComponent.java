/*
 * Dagger component that injects StandingPositionDetailActivity from StandingPositionDetailModule,
 * ScanModule and AppComponent; ScanApi is exposed through the provision method scaApi, so callers
 * must use that exact name.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.StandingPositionDetailModule;
import com.lorrabex.scan.mvp.ui.activity.StandingPositionDetailActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {StandingPositionDetailModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface StandingPositionDetailComponent {
    void inject(StandingPositionDetailActivity activity);

    ScanApi scaApi();
}
