/*
 * Dagger factory for ClearCacheContract.Model. get() takes a ClearCacheModel from modelProvider,
 * passes it through ClearCacheModule.provideClearCacheModel and rejects a null result. create()
 * builds the factory, and the static proxy calls the module method directly, without the null
 * check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.lorrabex.scan.mvp.model.ClearCacheModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClearCacheModule_ProvideClearCacheModelFactory implements Factory<ClearCacheContract.Model> {
  private final ClearCacheModule module;

  /**
   * Provider of the concrete model, called on each get().
   */
  private final Provider<ClearCacheModel> modelProvider;

  public ClearCacheModule_ProvideClearCacheModelFactory(ClearCacheModule module,
      Provider<ClearCacheModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClearCacheContract.Model get() {
    // Throws NullPointerException with this message if the module returns null, so injection stops
    // here.
    return Preconditions.checkNotNull(module.provideClearCacheModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearCacheContract.Model> create(ClearCacheModule module,
      Provider<ClearCacheModel> modelProvider) {
    return new ClearCacheModule_ProvideClearCacheModelFactory(module, modelProvider);
  }

  /** Proxies {@link ClearCacheModule#provideClearCacheModel(ClearCacheModel)}. */
  public static ClearCacheContract.Model proxyProvideClearCacheModel(ClearCacheModule instance,
      ClearCacheModel model) {
    return instance.provideClearCacheModel(model);
  }
}
