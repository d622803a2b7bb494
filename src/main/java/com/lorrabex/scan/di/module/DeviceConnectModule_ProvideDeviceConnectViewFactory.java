/*
 * Supplies DeviceConnectContract.View to Dagger by returning the view that DeviceConnectModule was
 * constructed with.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DeviceConnectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceConnectModule_ProvideDeviceConnectViewFactory implements Factory<DeviceConnectContract.View> {
  private final DeviceConnectModule module;

  public DeviceConnectModule_ProvideDeviceConnectViewFactory(DeviceConnectModule module) {
    this.module = module;
  }

  @Override
  public DeviceConnectContract.View get() {
    // A module built with a null view makes this throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeviceConnectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceConnectContract.View> create(DeviceConnectModule module) {
    return new DeviceConnectModule_ProvideDeviceConnectViewFactory(module);
  }

  /**
   * Proxies {@link DeviceConnectModule#provideDeviceConnectView()}.
   */
  public static DeviceConnectContract.View proxyProvideDeviceConnectView(
      DeviceConnectModule instance) {
    // Returns the module's view as is, null included, skipping the check in get.
    return instance.provideDeviceConnectView();
  }
}
