/*
 * Hands out the FaroControlContract.View that FaroControlModule provides, through get(), a static
 * create() builder and a static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaroControlModule_ProvideFaroControlViewFactory implements Factory<FaroControlContract.View> {
  private final FaroControlModule module;

  public FaroControlModule_ProvideFaroControlViewFactory(FaroControlModule module) {
    this.module = module;
  }

  @Override
  public FaroControlContract.View get() {
    // A null view from the module fails here with a NullPointerException carrying this message,
    // while the proxy below returns the module's value without this check.
    return Preconditions.checkNotNull(module.provideFaroControlView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroControlContract.View> create(FaroControlModule module) {
    return new FaroControlModule_ProvideFaroControlViewFactory(module);
  }

  public static FaroControlContract.View proxyProvideFaroControlView(FaroControlModule instance) {
    return instance.provideFaroControlView();
  }
}
