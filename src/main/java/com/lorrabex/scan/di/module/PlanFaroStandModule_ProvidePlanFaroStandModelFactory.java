/*
 * Supplies PlanFaroStandContract.Model to Dagger. get takes a PlanFaroStandModel from
 * modelProvider, passes it to the module's providePlanFaroStandModel and rejects a null result.
 * create is the static way to build the factory, and the static proxy calls the module method
 * directly, skipping the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.PlanFaroStandModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanFaroStandModule_ProvidePlanFaroStandModelFactory
    implements Factory<PlanFaroStandContract.Model> {
  private final PlanFaroStandModule module;

  /**
   * Queried again on each get, so sharing of the model depends on this provider.
   */
  private final Provider<PlanFaroStandModel> modelProvider;

  public PlanFaroStandModule_ProvidePlanFaroStandModelFactory(
      PlanFaroStandModule module, Provider<PlanFaroStandModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlanFaroStandContract.Model get() {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        module.providePlanFaroStandModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanFaroStandContract.Model> create(
      PlanFaroStandModule module, Provider<PlanFaroStandModel> modelProvider) {
    return new PlanFaroStandModule_ProvidePlanFaroStandModelFactory(module, modelProvider);
  }

  /** Proxies {@link PlanFaroStandModule#providePlanFaroStandModel(PlanFaroStandModel)}. */
  public static PlanFaroStandContract.Model proxyProvidePlanFaroStandModel(
      PlanFaroStandModule instance, PlanFaroStandModel model) {
    // Returns whatever the module yields, with no null check.
    return instance.providePlanFaroStandModel(model);
  }
}
