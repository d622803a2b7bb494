/*
 * Exposes the WithdrawalApply view stored by its module as a Factory that throws rather than
 * return null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory
    implements Factory<WithdrawalApplyContract.View> {
  /**
   * The only field; the view itself stays inside the module.
   */
  private final WithdrawalApplyModule module;

  public WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory(WithdrawalApplyModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalApplyContract.View get() {
    // Every call returns the module's single view. A module constructed with null makes this throw
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWithdrawalApplyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalApplyContract.View> create(WithdrawalApplyModule module) {
    return new WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory(module);
  }

  /** Proxies {@link WithdrawalApplyModule#provideWithdrawalApplyView()}. */
  public static WithdrawalApplyContract.View proxyProvideWithdrawalApplyView(
      WithdrawalApplyModule instance) {
    // No null check on this path.
    return instance.provideWithdrawalApplyView();
  }
}
