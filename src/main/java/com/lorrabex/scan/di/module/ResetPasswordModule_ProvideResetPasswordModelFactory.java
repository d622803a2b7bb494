/*
 * Produces the ResetPasswordContract.Model by taking a ResetPasswordModel from its provider and
 * passing it through ResetPasswordModule. The static create builds an instance. The proxy calls
 * the module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ResetPasswordContract;
import com.lorrabex.scan.mvp.model.ResetPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvideResetPasswordModelFactory
    implements Factory<ResetPasswordContract.Model> {
  private final ResetPasswordModule module;

  /**
   * Read once per get call, so whether models are shared depends on the provider given.
   */
  private final Provider<ResetPasswordModel> modelProvider;

  public ResetPasswordModule_ProvideResetPasswordModelFactory(
      ResetPasswordModule module, Provider<ResetPasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResetPasswordContract.Model get() {
    // The provider is read before the module is called, and a null returned by the module throws
    // here with the message below.
    return Preconditions.checkNotNull(
        module.provideResetPasswordModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordContract.Model> create(
      ResetPasswordModule module, Provider<ResetPasswordModel> modelProvider) {
    return new ResetPasswordModule_ProvideResetPasswordModelFactory(module, modelProvider);
  }

  /** Proxies {@link ResetPasswordModule#provideResetPasswordModel(ResetPasswordModel)}. */
  public static ResetPasswordContract.Model proxyProvideResetPasswordModel(
      ResetPasswordModule instance, ResetPasswordModel model) {
    return instance.provideResetPasswordModel(model);
  }
}
