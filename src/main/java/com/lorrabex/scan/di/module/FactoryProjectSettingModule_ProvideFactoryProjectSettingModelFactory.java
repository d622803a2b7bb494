/*
 * Produces FactoryProjectSettingContract.Model instances: get() takes a FactoryProjectSettingModel
 * from modelProvider, passes it through
 * FactoryProjectSettingModule.provideFactoryProjectSettingModel, which returns the same object as
 * the interface, and refuses a null result. create builds the factory and the static proxy calls
 * the module method directly.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.model.FactoryProjectSettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactoryProjectSettingModule_ProvideFactoryProjectSettingModelFactory
    implements Factory<FactoryProjectSettingContract.Model> {
  private final FactoryProjectSettingModule module;

  /**
   * Asked on every get(); whether calls share one model depends on this provider.
   */
  private final Provider<FactoryProjectSettingModel> modelProvider;

  public FactoryProjectSettingModule_ProvideFactoryProjectSettingModelFactory(
      FactoryProjectSettingModule module, Provider<FactoryProjectSettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FactoryProjectSettingContract.Model get() {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFactoryProjectSettingModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FactoryProjectSettingContract.Model> create(
      FactoryProjectSettingModule module, Provider<FactoryProjectSettingModel> modelProvider) {
    return new FactoryProjectSettingModule_ProvideFactoryProjectSettingModelFactory(
        module, modelProvider);
  }

  /** Proxies {@link FactoryProjectSettingModule#provideFactoryProjectSettingModel(FactoryProjectSettingModel)}. */
  public static FactoryProjectSettingContract.Model proxyProvideFactoryProjectSettingModel(
      FactoryProjectSettingModule instance, FactoryProjectSettingModel model) {
    // Skips the null check done in get().
    return instance.provideFactoryProjectSettingModel(model);
  }
}
