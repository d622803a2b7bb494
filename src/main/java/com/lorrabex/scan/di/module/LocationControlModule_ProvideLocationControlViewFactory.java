/*
 * Supplies LocationControlContract.View to Dagger by returning the view the module holds. get
 * checks it for null on each call, and the static proxy returns it as is.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocationControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationControlModule_ProvideLocationControlViewFactory implements Factory<LocationControlContract.View> {
  private final LocationControlModule module;

  public LocationControlModule_ProvideLocationControlViewFactory(LocationControlModule module) {
    this.module = module;
  }

  @Override
  public LocationControlContract.View get() {
    // If the module was built with a null view, the request fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationControlView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationControlContract.View> create(LocationControlModule module) {
    return new LocationControlModule_ProvideLocationControlViewFactory(module);
  }

  /** Proxies {@link LocationControlModule#provideLocationControlView()}. */
  public static LocationControlContract.View proxyProvideLocationControlView(
      LocationControlModule instance) {
    // No null check here, unlike get.
    return instance.provideLocationControlView();
  }
}
