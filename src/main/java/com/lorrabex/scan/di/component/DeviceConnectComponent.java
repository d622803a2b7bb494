/*
 * Activity-scoped Dagger component that injects DeviceConnectActivity and three Faro fragments
 * from DeviceConnectModule plus AppComponent's exports; it has no ScanModule and no provision
 * methods.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.DeviceConnectModule;
import com.lorrabex.scan.mvp.ui.activity.DeviceConnectActivity;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DeviceConnectModule.class, dependencies = AppComponent.class)
public interface DeviceConnectComponent {
    void inject(DeviceConnectActivity activity);
    /**
     * When the fragments use the same component instance as the activity, they share its
     * ActivityScope bindings.
     */
    void inject(FaroErrorFragment faroErrorFragment);
    void inject(FaroHistoryFragment faroHistoryFragment);
    void inject(FaroRunningFragment faroRunningFragment);
}
