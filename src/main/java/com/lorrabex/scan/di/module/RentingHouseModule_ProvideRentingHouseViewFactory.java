/*
 * Hands out the RentingHouseContract.View held by RentingHouseModule and fails at once if the
 * module returns null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RentingHouseModule_ProvideRentingHouseViewFactory
    implements Factory<RentingHouseContract.View> {
  private final RentingHouseModule module;

  public RentingHouseModule_ProvideRentingHouseViewFactory(RentingHouseModule module) {
    this.module = module;
  }

  @Override
  public RentingHouseContract.View get() {
    // The module returns its stored View, so a module built with a null View fails here instead of
    // in the presenter.
    return Preconditions.checkNotNull(
        module.provideRentingHouseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RentingHouseContract.View> create(RentingHouseModule module) {
    return new RentingHouseModule_ProvideRentingHouseViewFactory(module);
  }

  /** Proxies {@link RentingHouseModule#provideRentingHouseView()}. */
  public static RentingHouseContract.View proxyProvideRentingHouseView(RentingHouseModule instance) {
    return instance.provideRentingHouseView();
  }
}
