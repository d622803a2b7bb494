/*
 * Hands the SimplifiedOperationContract.View held by a SimplifiedOperationModule to Dagger through
 * the Factory interface, so every request for that view gets whatever the module returns.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimplifiedOperationModule_ProvideSimplifiedOperationViewFactory implements Factory<SimplifiedOperationContract.View> {
  private final SimplifiedOperationModule module;

  public SimplifiedOperationModule_ProvideSimplifiedOperationViewFactory(
      SimplifiedOperationModule module) {
    this.module = module;
  }

  @Override
  public SimplifiedOperationContract.View get() {
    // Each call goes back to the module and keeps nothing itself. If the module yields null,
    // checkNotNull throws a NullPointerException with this message instead of passing the null on.
    return Preconditions.checkNotNull(
        module.provideSimplifiedOperationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimplifiedOperationContract.View> create(
      SimplifiedOperationModule module) {
    return new SimplifiedOperationModule_ProvideSimplifiedOperationViewFactory(module);
  }

  /** Proxies {@link SimplifiedOperationModule#provideSimplifiedOperationView()}. */
  public static SimplifiedOperationContract.View proxyProvideSimplifiedOperationView(
      SimplifiedOperationModule instance) {
    // This path skips the null check that get() applies, so a null view comes back as is.
    return instance.provideSimplifiedOperationView();
  }
}
