/*
 * Dagger factory that returns the view stored in a ThetaMModule and fails with an exception when
 * that view is null.
 */
package com.jalnevo.di.module;

import com.jalnevo.mvp.contract.ThetaMContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThetaMModule_ProvideThetaMActivityViewFactory
        implements Factory<ThetaMContract.View> {
  private final ThetaMModule module;

  public ThetaMModule_ProvideThetaMActivityViewFactory(ThetaMModule module) {
    this.module = module;
  }

  @Override
  public ThetaMContract.View get() {
    // The module returns whatever its constructor received, so a module built with null fails here
    // on each get rather than at construction.
    return Preconditions.checkNotNull(
        module.provideThetaMActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaMContract.View> create(ThetaMModule module) {
    return new ThetaMModule_ProvideThetaMActivityViewFactory(module);
  }

  /** Proxies {@link ThetaMModule#provideThetaMActivityView()}. */
  public static ThetaMContract.View proxyProvideThetaMActivityView(ThetaMModule instance) {
    return instance.provideThetaMActivityView();
  }
}
