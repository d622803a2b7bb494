/*
 * Supplies CompositionOperationContract.Model to Dagger by taking a CompositionOperationModel from
 * modelProvider and returning it through
 * CompositionOperationModule.provideCompositionOperationModel, which hands the same object back
 * typed as the contract.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.mvp.model.CompositionOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositionOperationModule_ProvideCompositionOperationModelFactory implements Factory<CompositionOperationContract.Model> {
  private final CompositionOperationModule module;

  private final Provider<CompositionOperationModel> modelProvider;

  public CompositionOperationModule_ProvideCompositionOperationModelFactory(
      CompositionOperationModule module, Provider<CompositionOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CompositionOperationContract.Model get() {
    // The model is fetched before the module method runs and nothing is cached here; since the
    // module returns its argument unchanged, a null can only come from the provider, and it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCompositionOperationModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositionOperationContract.Model> create(
      CompositionOperationModule module, Provider<CompositionOperationModel> modelProvider) {
    return new CompositionOperationModule_ProvideCompositionOperationModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CompositionOperationModule#provideCompositionOperationModel(CompositionOperationModel)}.
   */
  public static CompositionOperationContract.Model proxyProvideCompositionOperationModel(
      CompositionOperationModule instance, CompositionOperationModel model) {
    // Calls the module with a caller-supplied model, skipping the provider and the null check.
    return instance.provideCompositionOperationModel(model);
  }
}
