/*
 * Supplies WithdrawalRecordsContract.View to Dagger by returning the view held by the
 * WithdrawalRecordsModule, which is fixed when that module is constructed.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory implements Factory<WithdrawalRecordsContract.View> {
  private final WithdrawalRecordsModule module;

  public WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory(
      WithdrawalRecordsModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalRecordsContract.View get() {
    // A module constructed with a null view makes this throw with the message below at injection
    // time.
    return Preconditions.checkNotNull(
        module.provideWithdrawalRecordsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalRecordsContract.View> create(WithdrawalRecordsModule module) {
    return new WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory(module);
  }

  /**
   * Returns the module's view without the null check.
   */
  public static WithdrawalRecordsContract.View proxyProvideWithdrawalRecordsView(
      WithdrawalRecordsModule instance) {
    return instance.provideWithdrawalRecordsView();
  }
}
