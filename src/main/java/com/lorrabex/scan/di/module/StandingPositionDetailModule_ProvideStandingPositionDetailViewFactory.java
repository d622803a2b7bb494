/*
 * Provides the StandingPositionDetail view kept by its module to anything requesting
 * StandingPositionDetailContract.View, with a null check on every request.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory
    implements Factory<StandingPositionDetailContract.View> {
  /**
   * Held so that get() can read the module's view at request time instead of copying it at
   * construction.
   */
  private final StandingPositionDetailModule module;

  public StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory(
      StandingPositionDetailModule module) {
    this.module = module;
  }

  @Override
  public StandingPositionDetailContract.View get() {
    // Each call returns the module's single stored view. If that view is null, because null was
    // passed to the module's constructor, a NullPointerException with this message is thrown here.
    return Preconditions.checkNotNull(
        module.provideStandingPositionDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StandingPositionDetailContract.View> create(
      StandingPositionDetailModule module) {
    // Equivalent to the constructor; the module argument is not null-checked.
    return new StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory(module);
  }

  /** Proxies {@link StandingPositionDetailModule#provideStandingPositionDetailView()}. */
  public static StandingPositionDetailContract.View proxyProvideStandingPositionDetailView(
      StandingPositionDetailModule instance) {
    // Reads the view straight from the module without the null check in get().
    return instance.provideStandingPositionDetailView();
  }
}
