/*
 * Supplies LocationControlContract.Model to Dagger. get asks modelProvider for a
 * LocationControlModel and passes it through the module's provideLocationControlModel, which
 * returns it as the contract type. A null result is rejected. create is the static way to build
 * the factory, and proxyProvideLocationControlModel calls the module method directly without the
 * null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.model.LocationControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationControlModule_ProvideLocationControlModelFactory implements Factory<LocationControlContract.Model> {
  private final LocationControlModule module;

  /**
   * get queries this provider afresh on each call, so whether callers share one model depends on
   * how this provider behaves.
   */
  private final Provider<LocationControlModel> modelProvider;

  public LocationControlModule_ProvideLocationControlModelFactory(
      LocationControlModule module, Provider<LocationControlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationControlContract.Model get() {
    // A null result throws a NullPointerException with this message rather than being handed on.
    return Preconditions.checkNotNull(
        module.provideLocationControlModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationControlContract.Model> create(
      LocationControlModule module, Provider<LocationControlModel> modelProvider) {
    return new LocationControlModule_ProvideLocationControlModelFactory(module, modelProvider);
  }

  /** Proxies {@link LocationControlModule#provideLocationControlModel(LocationControlModel)}. */
  public static LocationControlContract.Model proxyProvideLocationControlModel(
      LocationControlModule instance, LocationControlModel model) {
    // Unlike get, this path does no null check on the returned model.
    return instance.provideLocationControlModel(model);
  }
}
