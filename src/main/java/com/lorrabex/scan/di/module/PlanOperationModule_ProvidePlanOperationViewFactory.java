/*
 * Supplies PlanOperationContract.View from PlanOperationModule, which returns the view it was
 * built with.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanOperationModule_ProvidePlanOperationViewFactory implements Factory<PlanOperationContract.View> {
  private final PlanOperationModule module;

  public PlanOperationModule_ProvidePlanOperationViewFactory(PlanOperationModule module) {
    this.module = module;
  }

  @Override
  public PlanOperationContract.View get() {
    // Because the module returns its constructor argument, get() throws NullPointerException here
    // when the module was built with a null view.
    return Preconditions.checkNotNull(module.providePlanOperationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanOperationContract.View> create(PlanOperationModule module) {
    return new PlanOperationModule_ProvidePlanOperationViewFactory(module);
  }

  /** Proxies {@link PlanOperationModule#providePlanOperationView()}. */
  public static PlanOperationContract.View proxyProvidePlanOperationView(
      PlanOperationModule instance) {
    // Skips the null check done in get().
    return instance.providePlanOperationView();
  }
}
