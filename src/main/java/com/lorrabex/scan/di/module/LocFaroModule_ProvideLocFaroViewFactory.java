/*
 * Returns LocFaroModule's LocFaroContract.View via get(), create() or the static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocFaroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocFaroModule_ProvideLocFaroViewFactory implements Factory<LocFaroContract.View> {
  /**
   * The module whose provideLocFaroView() each get() calls.
   */
  private final LocFaroModule module;

  public LocFaroModule_ProvideLocFaroViewFactory(LocFaroModule module) {
    this.module = module;
  }

  @Override
  public LocFaroContract.View get() {
    // A null view from the module fails here with NullPointerException and this message, while the
    // proxy skips the check.
    return Preconditions.checkNotNull(module.provideLocFaroView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocFaroContract.View> create(LocFaroModule module) {
    return new LocFaroModule_ProvideLocFaroViewFactory(module);
  }

  public static LocFaroContract.View proxyProvideLocFaroView(LocFaroModule instance) {
    return instance.provideLocFaroView();
  }
}
