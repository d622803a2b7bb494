/*
 * Dagger component that injects HousingInfoActivity from HousingInfoModule and the app-wide
 * AppComponent, which must be supplied when the component is built; it exposes no bindings.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.HousingInfoModule;
import com.lorrabex.scan.mvp.ui.activity.HousingInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = HousingInfoModule.class, dependencies = AppComponent.class)
public interface HousingInfoComponent {
    void inject(HousingInfoActivity activity);
}
