/*
 * Exposes the FactorySettingsContract.View held in a FactorySettingsModule through a Factory whose
 * get() fails on null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySettingsModule_ProvideFactorySettingsViewFactory
    implements Factory<FactorySettingsContract.View> {
  /**
   * Source of the view; its provideFactorySettingsView returns the view passed to its constructor.
   */
  private final FactorySettingsModule module;

  public FactorySettingsModule_ProvideFactorySettingsViewFactory(FactorySettingsModule module) {
    this.module = module;
  }

  @Override
  public FactorySettingsContract.View get() {
    // If that view was null, this throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFactorySettingsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactorySettingsContract.View> create(FactorySettingsModule module) {
    return new FactorySettingsModule_ProvideFactorySettingsViewFactory(module);
  }

  /** Proxies {@link FactorySettingsModule#provideFactorySettingsView()}. */
  public static FactorySettingsContract.View proxyProvideFactorySettingsView(
      FactorySettingsModule instance) {
    // No null check on this path.
    return instance.provideFactorySettingsView();
  }
}
