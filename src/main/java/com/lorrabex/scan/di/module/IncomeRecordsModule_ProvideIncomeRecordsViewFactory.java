/*
 * Returns the IncomeRecordsContract.View kept by IncomeRecordsModule, via get(), a static create()
 * builder or a static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeRecordsModule_ProvideIncomeRecordsViewFactory implements Factory<IncomeRecordsContract.View> {
  /**
   * The module whose provideIncomeRecordsView() every get() calls.
   */
  private final IncomeRecordsModule module;

  public IncomeRecordsModule_ProvideIncomeRecordsViewFactory(IncomeRecordsModule module) {
    this.module = module;
  }

  @Override
  public IncomeRecordsContract.View get() {
    // Throws NullPointerException with this message when the module holds a null view, while
    // proxyProvideIncomeRecordsView would return that null unchecked.
    return Preconditions.checkNotNull(module.provideIncomeRecordsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomeRecordsContract.View> create(IncomeRecordsModule module) {
    return new IncomeRecordsModule_ProvideIncomeRecordsViewFactory(module);
  }

  public static IncomeRecordsContract.View proxyProvideIncomeRecordsView(
      IncomeRecordsModule instance) {
    return instance.provideIncomeRecordsView();
  }
}
