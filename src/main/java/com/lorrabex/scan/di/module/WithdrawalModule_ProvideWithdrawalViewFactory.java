/*
 * Supplies WithdrawalContract.View to Dagger by returning the view passed to the WithdrawalModule
 * constructor, so every get() yields that same object.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalModule_ProvideWithdrawalViewFactory implements Factory<WithdrawalContract.View> {
  private final WithdrawalModule module;

  public WithdrawalModule_ProvideWithdrawalViewFactory(WithdrawalModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalContract.View get() {
    // If the module was built with a null view, injection fails here with the message below.
    return Preconditions.checkNotNull(
        module.provideWithdrawalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.View> create(WithdrawalModule module) {
    return new WithdrawalModule_ProvideWithdrawalViewFactory(module);
  }

  /**
   * Returns the module's view without the null check.
   */
  public static WithdrawalContract.View proxyProvideWithdrawalView(WithdrawalModule instance) {
    return instance.provideWithdrawalView();
  }
}
