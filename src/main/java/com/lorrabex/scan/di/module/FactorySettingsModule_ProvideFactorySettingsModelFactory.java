/*
 * Creates FactorySettingsContract.Model values on request: get() pulls a FactorySettingsModel from
 * modelProvider, routes it through FactorySettingsModule.provideFactorySettingsModel, which
 * returns the same object under the interface type, and null-checks what comes back.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactorySettingsContract;
import com.lorrabex.scan.mvp.model.FactorySettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactorySettingsModule_ProvideFactorySettingsModelFactory
    implements Factory<FactorySettingsContract.Model> {
  private final FactorySettingsModule module;

  /**
   * Consulted on every get(), so whether repeated calls share a model is decided by this provider.
   */
  private final Provider<FactorySettingsModel> modelProvider;

  public FactorySettingsModule_ProvideFactorySettingsModelFactory(
      FactorySettingsModule module, Provider<FactorySettingsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FactorySettingsContract.Model get() {
    // A null from the module raises a NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideFactorySettingsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactorySettingsContract.Model> create(
      FactorySettingsModule module, Provider<FactorySettingsModel> modelProvider) {
    return new FactorySettingsModule_ProvideFactorySettingsModelFactory(module, modelProvider);
  }

  /** Proxies {@link FactorySettingsModule#provideFactorySettingsModel(FactorySettingsModel)}. */
  public static FactorySettingsContract.Model proxyProvideFactorySettingsModel(
      FactorySettingsModule instance, FactorySettingsModel model) {
    // Calls the module method directly, with no null check.
    return instance.provideFactorySettingsModel(model);
  }
}
