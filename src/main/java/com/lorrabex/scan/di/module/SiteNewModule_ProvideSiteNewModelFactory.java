/*
 * Builds the SiteNew Model on demand. It pulls a SiteNewModel from a provider and routes it
 * through SiteNewModule.provideSiteNewModel. The constructor and create produce the same kind of
 * factory.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.model.SiteNewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SiteNewModule_ProvideSiteNewModelFactory implements Factory<SiteNewContract.Model> {
  private final SiteNewModule module;

  /**
   * Source of the concrete model; its own scoping decides whether repeated gets share one
   * instance.
   */
  private final Provider<SiteNewModel> modelProvider;

  public SiteNewModule_ProvideSiteNewModelFactory(
      SiteNewModule module, Provider<SiteNewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SiteNewContract.Model get() {
    // The provider is asked first on every call, and its result goes to the module. Only the
    // returned value is null-checked, and a null makes this throw a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideSiteNewModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteNewContract.Model> create(
      SiteNewModule module, Provider<SiteNewModel> modelProvider) {
    return new SiteNewModule_ProvideSiteNewModelFactory(module, modelProvider);
  }

  /** Proxies {@link SiteNewModule#provideSiteNewModel(SiteNewModel)}. */
  public static SiteNewContract.Model proxyProvideSiteNewModel(
      SiteNewModule instance, SiteNewModel model) {
    // For callers that already hold a model; no provider is involved and no null check is done.
    return instance.provideSiteNewModel(model);
  }
}
