/*
 * Creates WithdrawalAccountContract.Model instances on demand. Each get() takes a
 * WithdrawalAccountModel from the provider, passes it to provideWithdrawalAccountModel, and
 * null-checks the return value. The proxy method offers the same mapping for a model the caller
 * already has.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.mvp.model.WithdrawalAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory
    implements Factory<WithdrawalAccountContract.Model> {
  private final WithdrawalAccountModule module;

  /**
   * Not called during construction; each get() triggers exactly one call to it.
   */
  private final Provider<WithdrawalAccountModel> modelProvider;

  public WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory(
      WithdrawalAccountModule module, Provider<WithdrawalAccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalAccountContract.Model get() {
    // A failure in the provider surfaces before the module is reached. A null reaching
    // checkNotNull becomes a NullPointerException with this message rather than a null model.
    return Preconditions.checkNotNull(
        module.provideWithdrawalAccountModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalAccountContract.Model> create(
      WithdrawalAccountModule module, Provider<WithdrawalAccountModel> modelProvider) {
    // Wraps the constructor; neither argument is validated.
    return new WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory(module, modelProvider);
  }

  /** Proxies {@link WithdrawalAccountModule#provideWithdrawalAccountModel(WithdrawalAccountModel)}. */
  public static WithdrawalAccountContract.Model proxyProvideWithdrawalAccountModel(
      WithdrawalAccountModule instance, WithdrawalAccountModel model) {
    // Applies the module's mapping without the null check used in get().
    return instance.provideWithdrawalAccountModel(model);
  }
}
