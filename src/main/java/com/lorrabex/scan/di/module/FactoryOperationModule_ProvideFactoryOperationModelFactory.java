/*
 * Builds a FactoryOperationContract.Model for the object graph: get() fetches a
 * FactoryOperationModel from modelProvider, passes it to
 * FactoryOperationModule.provideFactoryOperationModel, which hands it back unchanged under the
 * interface type, and null-checks the result.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.FactoryOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactoryOperationModule_ProvideFactoryOperationModelFactory
    implements Factory<FactoryOperationContract.Model> {
  private final FactoryOperationModule module;

  /**
   * Queried on every get(), so sharing of the model across calls is decided by this provider, not
   * by this class.
   */
  private final Provider<FactoryOperationModel> modelProvider;

  public FactoryOperationModule_ProvideFactoryOperationModelFactory(
      FactoryOperationModule module, Provider<FactoryOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FactoryOperationContract.Model get() {
    // Throws a NullPointerException with the message below if the module yields null.
    return Preconditions.checkNotNull(
        module.provideFactoryOperationModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactoryOperationContract.Model> create(
      FactoryOperationModule module, Provider<FactoryOperationModel> modelProvider) {
    return new FactoryOperationModule_ProvideFactoryOperationModelFactory(module, modelProvider);
  }

  /** Proxies {@link FactoryOperationModule#provideFactoryOperationModel(FactoryOperationModel)}. */
  public static FactoryOperationContract.Model proxyProvideFactoryOperationModel(
      FactoryOperationModule instance, FactoryOperationModel model) {
    // No null check here, unlike get().
    return instance.provideFactoryOperationModel(model);
  }
}
