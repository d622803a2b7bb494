/*
 * Supplies PlanLabelOperationContract.View by asking the held PlanLabelOperationModule for its
 * view each time get() runs. No provider is involved, so every call returns whatever the module
 * currently holds.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanLabelOperationModule_ProvidePlanLabelOperationViewFactory implements Factory<PlanLabelOperationContract.View> {
  private final PlanLabelOperationModule module;

  public PlanLabelOperationModule_ProvidePlanLabelOperationViewFactory(PlanLabelOperationModule module) {
    this.module = module;
  }

  @Override
  public PlanLabelOperationContract.View get() {
    // A null view from the module becomes a NullPointerException with this message, so a module
    // built with a null view fails here on first use.
    return Preconditions.checkNotNull(module.providePlanLabelOperationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanLabelOperationContract.View> create(PlanLabelOperationModule module) {
    return new PlanLabelOperationModule_ProvidePlanLabelOperationViewFactory(module);
  }

  /** Proxies {@link PlanLabelOperationModule#providePlanLabelOperationView()}. */
  public static PlanLabelOperationContract.View proxyProvidePlanLabelOperationView(
      PlanLabelOperationModule instance) {
    // Returns the module's view as is, null included.
    return instance.providePlanLabelOperationView();
  }
}
