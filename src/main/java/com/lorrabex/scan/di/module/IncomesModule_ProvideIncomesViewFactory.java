/*
 * Hands out IncomesModule's IncomesContract.View through get(), create() or the static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomesModule_ProvideIncomesViewFactory implements Factory<IncomesContract.View> {
  /**
   * The module queried on each get().
   */
  private final IncomesModule module;

  public IncomesModule_ProvideIncomesViewFactory(IncomesModule module) {
    this.module = module;
  }

  @Override
  public IncomesContract.View get() {
    // A null view held by the module triggers NullPointerException here, while the proxy returns
    // the module's value without this check.
    return Preconditions.checkNotNull(module.provideIncomesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomesContract.View> create(IncomesModule module) {
    return new IncomesModule_ProvideIncomesViewFactory(module);
  }

  public static IncomesContract.View proxyProvideIncomesView(IncomesModule instance) {
    return instance.provideIncomesView();
  }
}
