/*
 * Wraps FactoryOperationModule's stored FactoryOperationContract.View in a Factory so it can be
 * requested through get(), which refuses a null result.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryOperationModule_ProvideFactoryOperationViewFactory
    implements Factory<FactoryOperationContract.View> {
  /**
   * The module whose provideFactoryOperationView is called on each get().
   */
  private final FactoryOperationModule module;

  public FactoryOperationModule_ProvideFactoryOperationViewFactory(
      FactoryOperationModule module) {
    this.module = module;
  }

  @Override
  public FactoryOperationContract.View get() {
    // A module built with a null view makes this throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideFactoryOperationView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactoryOperationContract.View> create(
      FactoryOperationModule module) {
    return new FactoryOperationModule_ProvideFactoryOperationViewFactory(module);
  }

  /** Proxies {@link FactoryOperationModule#provideFactoryOperationView()}. */
  public static FactoryOperationContract.View proxyProvideFactoryOperationView(
      FactoryOperationModule instance) {
    // Bypasses the null check.
    return instance.provideFactoryOperationView();
  }
}
