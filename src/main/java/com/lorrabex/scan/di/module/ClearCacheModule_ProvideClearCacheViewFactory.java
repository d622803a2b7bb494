package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ClearCacheContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory returning the View held in a ClearCacheModule, checked for null. create() wraps
 * one module, and the static proxy skips the check.
 */
public final class ClearCacheModule_ProvideClearCacheViewFactory implements Factory<ClearCacheContract.View> {
  private final ClearCacheModule module;

  public ClearCacheModule_ProvideClearCacheViewFactory(ClearCacheModule module) {
    this.module = module;
  }

  @Override
  public ClearCacheContract.View get() {
    // A module built with a null view throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideClearCacheView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearCacheContract.View> create(ClearCacheModule module) {
    return new ClearCacheModule_ProvideClearCacheViewFactory(module);
  }

  /** Proxies {@link ClearCacheModule#provideClearCacheView()}. */
  public static ClearCacheContract.View proxyProvideClearCacheView(ClearCacheModule instance) {
    return instance.provideClearCacheView();
  }
}
