/*
 * Builds FactorySkyOperationContract.Model objects: get() fetches a FactorySkyOperationModel from
 * modelProvider, sends it through FactorySkyOperationModule.provideFactorySkyOperationModel, which
 * returns it unchanged as the interface, and rejects a null result; create constructs the factory
 * and the static proxy calls the module method directly.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.lorrabex.scan.mvp.model.FactorySkyOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactorySkyOperationModule_ProvideFactorySkyOperationModelFactory
    implements Factory<FactorySkyOperationContract.Model> {
  private final FactorySkyOperationModule module;

  /**
   * Queried once per get() call; sharing across calls depends on this provider.
   */
  private final Provider<FactorySkyOperationModel> modelProvider;

  public FactorySkyOperationModule_ProvideFactorySkyOperationModelFactory(
      FactorySkyOperationModule module, Provider<FactorySkyOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FactorySkyOperationContract.Model get() {
    // Throws a NullPointerException carrying the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFactorySkyOperationModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactorySkyOperationContract.Model> create(
      FactorySkyOperationModule module, Provider<FactorySkyOperationModel> modelProvider) {
    return new FactorySkyOperationModule_ProvideFactorySkyOperationModelFactory(module, modelProvider);
  }

  /** Proxies {@link FactorySkyOperationModule#provideFactorySkyOperationModel(FactorySkyOperationModel)}. */
  public static FactorySkyOperationContract.Model proxyProvideFactorySkyOperationModel(
      FactorySkyOperationModule instance, FactorySkyOperationModel model) {
    // Unlike get(), the result is not checked for null.
    return instance.provideFactorySkyOperationModel(model);
  }
}
