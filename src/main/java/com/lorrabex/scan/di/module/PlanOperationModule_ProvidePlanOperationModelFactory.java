/*
 * Supplies PlanOperationContract.Model. It asks modelProvider for a PlanOperationModel and hands
 * it to PlanOperationModule.providePlanOperationModel, which returns it unchanged. get() adds a
 * non-null check on that result. proxyProvidePlanOperationModel makes the same module call with a
 * caller-supplied model and no check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.model.PlanOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanOperationModule_ProvidePlanOperationModelFactory implements Factory<PlanOperationContract.Model> {
  private final PlanOperationModule module;

  /**
   * Source of the concrete model; each get() calls it once.
   */
  private final Provider<PlanOperationModel> modelProvider;

  public PlanOperationModule_ProvidePlanOperationModelFactory(PlanOperationModule module,
      Provider<PlanOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlanOperationContract.Model get() {
    // The provider is called first, then the module; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.providePlanOperationModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanOperationContract.Model> create(PlanOperationModule module,
      Provider<PlanOperationModel> modelProvider) {
    // Builds a new factory per call without checking either argument.
    return new PlanOperationModule_ProvidePlanOperationModelFactory(module, modelProvider);
  }

  /** Proxies {@link PlanOperationModule#providePlanOperationModel(PlanOperationModel)}. */
  public static PlanOperationContract.Model proxyProvidePlanOperationModel(PlanOperationModule instance,
      PlanOperationModel model) {
    return instance.providePlanOperationModel(model);
  }
}
