/*
 * Dagger module that binds the View given to its constructor and exposes an injected
 * DeviceConnectModel as DeviceConnectContract.Model, both bindings under @ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.model.DeviceConnectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DeviceConnectModule {
    /**
     * Written only by the constructor; provideDeviceConnectView returns this exact reference.
     */
    private DeviceConnectContract.View view;

    public DeviceConnectModule(DeviceConnectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceConnectContract.View provideDeviceConnectView() {
        return view;
    }

    @ActivityScope
    @Provides
    DeviceConnectContract.Model provideDeviceConnectModel(DeviceConnectModel model) {
        return model;
    }
}
