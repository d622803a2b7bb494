/*
 * Produces the SecondHandHouseContract.Model by taking a SecondHandHouseModel from its provider
 * and passing it through SecondHandHouseModule. The static create builds an instance. The proxy
 * calls the module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.SecondHandHouseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondHandHouseModule_ProvideSecondHandHouseModelFactory
    implements Factory<SecondHandHouseContract.Model> {
  private final SecondHandHouseModule module;

  /**
   * Read once per get call, so whether models are shared depends on the provider given.
   */
  private final Provider<SecondHandHouseModel> modelProvider;

  public SecondHandHouseModule_ProvideSecondHandHouseModelFactory(
      SecondHandHouseModule module, Provider<SecondHandHouseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SecondHandHouseContract.Model get() {
    // The provider is read before the module is called, and a null returned by the module throws
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSecondHandHouseModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondHandHouseContract.Model> create(
      SecondHandHouseModule module, Provider<SecondHandHouseModel> modelProvider) {
    return new SecondHandHouseModule_ProvideSecondHandHouseModelFactory(module, modelProvider);
  }

  /** Proxies {@link SecondHandHouseModule#provideSecondHandHouseModel(SecondHandHouseModel)}. */
  public static SecondHandHouseContract.Model proxyProvideSecondHandHouseModel(
      SecondHandHouseModule instance, SecondHandHouseModel model) {
    return instance.provideSecondHandHouseModel(model);
  }
}
