/*
 * Exposes the DrawXyNewContract.View stored in a DrawXyNewModule as a Factory, rejecting null on
 * each get().
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DrawXyNewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawXyNewModule_ProvideDrawXyNewViewFactory
    implements Factory<DrawXyNewContract.View> {
  private final DrawXyNewModule module;

  public DrawXyNewModule_ProvideDrawXyNewViewFactory(DrawXyNewModule module) {
    this.module = module;
  }

  @Override
  public DrawXyNewContract.View get() {
    // The module returns whatever view it was constructed with, so a null there surfaces here as a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDrawXyNewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawXyNewContract.View> create(DrawXyNewModule module) {
    return new DrawXyNewModule_ProvideDrawXyNewViewFactory(module);
  }

  /** Proxies {@link DrawXyNewModule#provideDrawXyNewView()}. */
  public static DrawXyNewContract.View proxyProvideDrawXyNewView(DrawXyNewModule instance) {
    // Calls the module directly and, unlike get(), does not check for null.
    return instance.provideDrawXyNewView();
  }
}
