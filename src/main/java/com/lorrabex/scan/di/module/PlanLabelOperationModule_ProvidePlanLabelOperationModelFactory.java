/*
 * Supplies the PlanLabelOperationContract.Model binding. It pulls a PlanLabelOperationModel from
 * the injected provider and passes it through
 * PlanLabelOperationModule.providePlanLabelOperationModel. get() is the path reached through the
 * Factory interface, and it rejects a null result. The static proxy calls the module method
 * directly and does not check the result. create() only wraps the two collaborators.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.PlanLabelOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanLabelOperationModule_ProvidePlanLabelOperationModelFactory implements Factory<PlanLabelOperationContract.Model> {
  /**
   * Module whose provides method decides what get() returns; held for the factory's lifetime.
   */
  private final PlanLabelOperationModule module;

  private final Provider<PlanLabelOperationModel> modelProvider;

  public PlanLabelOperationModule_ProvidePlanLabelOperationModelFactory(PlanLabelOperationModule module,
      Provider<PlanLabelOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlanLabelOperationContract.Model get() {
    // A model is requested from modelProvider on every get(). If the module returns null,
    // checkNotNull throws a NullPointerException with this message, so null never reaches the
    // caller.
    return Preconditions.checkNotNull(module.providePlanLabelOperationModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanLabelOperationContract.Model> create(PlanLabelOperationModule module,
      Provider<PlanLabelOperationModel> modelProvider) {
    return new PlanLabelOperationModule_ProvidePlanLabelOperationModelFactory(module, modelProvider);
  }

  /** Proxies {@link PlanLabelOperationModule#providePlanLabelOperationModel(PlanLabelOperationModel)}. */
  public static PlanLabelOperationContract.Model proxyProvidePlanLabelOperationModel(
      PlanLabelOperationModule instance, PlanLabelOperationModel model) {
    // Unlike get(), this does no null check on the module's result.
    return instance.providePlanLabelOperationModel(model);
  }
}
