/*
 * Supplies PlanFaroStandContract.View to Dagger by calling the module's providePlanFaroStandView.
 * get checks the result for null on every call, while the static proxy returns it unchecked.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanFaroStandModule_ProvidePlanFaroStandViewFactory
    implements Factory<PlanFaroStandContract.View> {
  private final PlanFaroStandModule module;

  public PlanFaroStandModule_ProvidePlanFaroStandViewFactory(PlanFaroStandModule module) {
    this.module = module;
  }

  @Override
  public PlanFaroStandContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.providePlanFaroStandView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanFaroStandContract.View> create(PlanFaroStandModule module) {
    return new PlanFaroStandModule_ProvidePlanFaroStandViewFactory(module);
  }

  /** Proxies {@link PlanFaroStandModule#providePlanFaroStandView()}. */
  public static PlanFaroStandContract.View proxyProvidePlanFaroStandView(
      PlanFaroStandModule instance) {
    // No null check is made on this path.
    return instance.providePlanFaroStandView();
  }
}
