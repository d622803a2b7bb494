/*
 * Supplies WithdrawalContract.Model to Dagger: get() takes a WithdrawalModel from the held
 * provider and passes it through WithdrawalModule.provideWithdrawalModel, which returns it
 * unchanged as the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.mvp.model.WithdrawalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalModule_ProvideWithdrawalModelFactory implements Factory<WithdrawalContract.Model> {
  private final WithdrawalModule module;

  private final Provider<WithdrawalModel> modelProvider;

  public WithdrawalModule_ProvideWithdrawalModelFactory(
      WithdrawalModule module, Provider<WithdrawalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalContract.Model get() {
    // A null from the module method fails here with the message below instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideWithdrawalModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.Model> create(
      WithdrawalModule module, Provider<WithdrawalModel> modelProvider) {
    return new WithdrawalModule_ProvideWithdrawalModelFactory(module, modelProvider);
  }

  /**
   * Skips both the provider and the null check; the caller supplies the model itself.
   */
  public static WithdrawalContract.Model proxyProvideWithdrawalModel(
      WithdrawalModule instance, WithdrawalModel model) {
    return instance.provideWithdrawalModel(model);
  }
}
