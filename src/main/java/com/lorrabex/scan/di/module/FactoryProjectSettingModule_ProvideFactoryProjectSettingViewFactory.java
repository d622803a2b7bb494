/*
 * Supplies FactoryProjectSettingModule's stored FactoryProjectSettingContract.View through the
 * Factory interface; create builds the factory and get() reads the view from the module each time,
 * rejecting null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryProjectSettingModule_ProvideFactoryProjectSettingViewFactory
    implements Factory<FactoryProjectSettingContract.View> {
  /**
   * Holds the view given to its own constructor; this factory only reads it.
   */
  private final FactoryProjectSettingModule module;

  public FactoryProjectSettingModule_ProvideFactoryProjectSettingViewFactory(
      FactoryProjectSettingModule module) {
    this.module = module;
  }

  @Override
  public FactoryProjectSettingContract.View get() {
    // Throws a NullPointerException with the message below when the module was built with a null
    // view.
    return Preconditions.checkNotNull(
        module.provideFactoryProjectSettingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactoryProjectSettingContract.View> create(
      FactoryProjectSettingModule module) {
    return new FactoryProjectSettingModule_ProvideFactoryProjectSettingViewFactory(module);
  }

  /** Proxies {@link FactoryProjectSettingModule#provideFactoryProjectSettingView()}. */
  public static FactoryProjectSettingContract.View proxyProvideFactoryProjectSettingView(
      FactoryProjectSettingModule instance) {
    // Returns the view without a null check.
    return instance.provideFactoryProjectSettingView();
  }
}
