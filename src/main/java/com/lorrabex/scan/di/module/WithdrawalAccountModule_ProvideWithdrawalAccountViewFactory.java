/*
 * Serves the WithdrawalAccount view held in its module to Dagger consumers, refusing null at
 * request time.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory
    implements Factory<WithdrawalAccountContract.View> {
  /**
   * The factory reads the view through this module on each get() and does not store the view
   * itself.
   */
  private final WithdrawalAccountModule module;

  public WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory(
      WithdrawalAccountModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalAccountContract.View get() {
    // The module always returns the view from its constructor, so every call yields that same
    // object. If it was null, this throws a NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.provideWithdrawalAccountView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalAccountContract.View> create(WithdrawalAccountModule module) {
    return new WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory(module);
  }

  /** Proxies {@link WithdrawalAccountModule#provideWithdrawalAccountView()}. */
  public static WithdrawalAccountContract.View proxyProvideWithdrawalAccountView(
      WithdrawalAccountModule instance) {
    // Returns the module's view directly, even when it is null.
    return instance.provideWithdrawalAccountView();
  }
}
