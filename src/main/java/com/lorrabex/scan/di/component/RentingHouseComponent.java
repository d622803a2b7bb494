/*
 * Dagger component that injects RentingHouseActivity from RentingHouseModule, ScanModule and
 * AppComponent, and exposes AlpcerApi so code holding a built instance can fetch it directly.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.RentingHouseModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.RentingHouseActivity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {RentingHouseModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface RentingHouseComponent {
    void inject(RentingHouseActivity activity);

    AlpcerApi alpcerApi();
}
