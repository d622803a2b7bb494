/*
 * Supplies the FactorySkyOperationContract.View stored in a FactorySkyOperationModule through the
 * Factory interface, reading it from the module on each get() and refusing null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySkyOperationModule_ProvideFactorySkyOperationViewFactory
    implements Factory<FactorySkyOperationContract.View> {
  /**
   * Its provideFactorySkyOperationView returns the view passed to its constructor.
   */
  private final FactorySkyOperationModule module;

  public FactorySkyOperationModule_ProvideFactorySkyOperationViewFactory(
      FactorySkyOperationModule module) {
    this.module = module;
  }

  @Override
  public FactorySkyOperationContract.View get() {
    // A null view in the module makes this throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFactorySkyOperationView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactorySkyOperationContract.View> create(
      FactorySkyOperationModule module) {
    return new FactorySkyOperationModule_ProvideFactorySkyOperationViewFactory(module);
  }

  /** Proxies {@link FactorySkyOperationModule#provideFactorySkyOperationView()}. */
  public static FactorySkyOperationContract.View proxyProvideFactorySkyOperationView(
      FactorySkyOperationModule instance) {
    // Returns the view with no null check.
    return instance.provideFactorySkyOperationView();
  }
}
