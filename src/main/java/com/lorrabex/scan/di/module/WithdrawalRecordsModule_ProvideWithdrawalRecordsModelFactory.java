/*
 * Supplies WithdrawalRecordsContract.Model to Dagger: get() asks modelProvider for a
 * WithdrawalRecordsModel and hands it to WithdrawalRecordsModule.provideWithdrawalRecordsModel,
 * which returns it unchanged under the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.model.WithdrawalRecordsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory implements Factory<WithdrawalRecordsContract.Model> {
  private final WithdrawalRecordsModule module;

  private final Provider<WithdrawalRecordsModel> modelProvider;

  public WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory(
      WithdrawalRecordsModule module, Provider<WithdrawalRecordsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalRecordsContract.Model get() {
    // The provider is queried on every call, so whether callers share one model depends on the
    // provider passed in; a null result is rejected here.
    return Preconditions.checkNotNull(
        module.provideWithdrawalRecordsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalRecordsContract.Model> create(
      WithdrawalRecordsModule module, Provider<WithdrawalRecordsModel> modelProvider) {
    return new WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory(module, modelProvider);
  }

  /**
   * Calls the module method on a model the caller already holds, with no provider lookup and no
   * null check.
   */
  public static WithdrawalRecordsContract.Model proxyProvideWithdrawalRecordsModel(
      WithdrawalRecordsModule instance, WithdrawalRecordsModel model) {
    return instance.provideWithdrawalRecordsModel(model);
  }
}
