/*
 * Supplies DeviceConnectContract.Model to Dagger: get takes a DeviceConnectModel from
 * modelProvider and passes it through DeviceConnectModule.provideDeviceConnectModel, which returns
 * it unchanged as the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.model.DeviceConnectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceConnectModule_ProvideDeviceConnectModelFactory implements Factory<DeviceConnectContract.Model> {
  private final DeviceConnectModule module;

  private final Provider<DeviceConnectModel> modelProvider;

  public DeviceConnectModule_ProvideDeviceConnectModelFactory(DeviceConnectModule module,
      Provider<DeviceConnectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceConnectContract.Model get() {
    // modelProvider is called on every get and the result is not stored here; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeviceConnectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceConnectContract.Model> create(DeviceConnectModule module,
      Provider<DeviceConnectModel> modelProvider) {
    return new DeviceConnectModule_ProvideDeviceConnectModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link DeviceConnectModule#provideDeviceConnectModel(DeviceConnectModel)}.
   */
  public static DeviceConnectContract.Model proxyProvideDeviceConnectModel(
      DeviceConnectModule instance, DeviceConnectModel model) {
    // Calls the module method directly with a supplied model, with neither the provider nor the
    // null check.
    return instance.provideDeviceConnectModel(model);
  }
}
