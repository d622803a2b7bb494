/*
 * Yields WithdrawalApplyContract.Model values by fetching a WithdrawalApplyModel from a provider
 * and passing it through the module. A null result stops with an exception instead of being
 * returned, and nothing is cached between calls.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.model.WithdrawalApplyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory
    implements Factory<WithdrawalApplyContract.Model> {
  private final WithdrawalApplyModule module;

  /**
   * Consulted on every get(); any reuse of one model across requests depends on this provider.
   */
  private final Provider<WithdrawalApplyModel> modelProvider;

  public WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory(
      WithdrawalApplyModule module, Provider<WithdrawalApplyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalApplyContract.Model get() {
    // The provider runs first, and then the module receives its result. Because the module returns
    // that result unchanged, a null here must come from the provider, and checkNotNull turns it
    // into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWithdrawalApplyModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalApplyContract.Model> create(
      WithdrawalApplyModule module, Provider<WithdrawalApplyModel> modelProvider) {
    // Produces the same factory the constructor would.
    return new WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory(module, modelProvider);
  }

  /** Proxies {@link WithdrawalApplyModule#provideWithdrawalApplyModel(WithdrawalApplyModel)}. */
  public static WithdrawalApplyContract.Model proxyProvideWithdrawalApplyModel(
      WithdrawalApplyModule instance, WithdrawalApplyModel model) {
    // Unchecked variant for a model already in hand.
    return instance.provideWithdrawalApplyModel(model);
  }
}
