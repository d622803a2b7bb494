/*
 * Produces the RentingHouseContract.Model by taking a RentingHouseModel from its provider and
 * passing it through RentingHouseModule. The static create builds an instance. The proxy calls the
 * module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.RentingHouseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RentingHouseModule_ProvideRentingHouseModelFactory
    implements Factory<RentingHouseContract.Model> {
  private final RentingHouseModule module;

  /**
   * Read once per get call, so sharing of the model depends on the provider given.
   */
  private final Provider<RentingHouseModel> modelProvider;

  public RentingHouseModule_ProvideRentingHouseModelFactory(
      RentingHouseModule module, Provider<RentingHouseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RentingHouseContract.Model get() {
    // The provider is read before the module is called, and a null result from the module throws
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideRentingHouseModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RentingHouseContract.Model> create(
      RentingHouseModule module, Provider<RentingHouseModel> modelProvider) {
    return new RentingHouseModule_ProvideRentingHouseModelFactory(module, modelProvider);
  }

  /** Proxies {@link RentingHouseModule#provideRentingHouseModel(RentingHouseModel)}. */
  public static RentingHouseContract.Model proxyProvideRentingHouseModel(
      RentingHouseModule instance, RentingHouseModel model) {
    return instance.provideRentingHouseModel(model);
  }
}
