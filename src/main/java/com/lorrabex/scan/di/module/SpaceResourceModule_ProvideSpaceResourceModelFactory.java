/*
 * Produces SpaceResourceContract.Model instances by fetching a SpaceResourceModel from a provider
 * and handing it to the module's provide method. The factory stores only the module and the
 * provider, so it owns no model of its own.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.mvp.model.SpaceResourceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpaceResourceModule_ProvideSpaceResourceModelFactory
    implements Factory<SpaceResourceContract.Model> {
  private final SpaceResourceModule module;

  /**
   * Asked once per get(), never at construction, so building the factory does not create a model.
   */
  private final Provider<SpaceResourceModel> modelProvider;

  public SpaceResourceModule_ProvideSpaceResourceModelFactory(
      SpaceResourceModule module, Provider<SpaceResourceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SpaceResourceContract.Model get() {
    // The order matters: the provider runs before the module, so its failures surface first. A
    // null returned by the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSpaceResourceModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpaceResourceContract.Model> create(
      SpaceResourceModule module, Provider<SpaceResourceModel> modelProvider) {
    // Same result as calling the constructor; both arguments are stored without checks.
    return new SpaceResourceModule_ProvideSpaceResourceModelFactory(module, modelProvider);
  }

  /** Proxies {@link SpaceResourceModule#provideSpaceResourceModel(SpaceResourceModel)}. */
  public static SpaceResourceContract.Model proxyProvideSpaceResourceModel(
      SpaceResourceModule instance, SpaceResourceModel model) {
    // Bypasses both the provider and the null check, returning the module's result directly.
    return instance.provideSpaceResourceModel(model);
  }
}
