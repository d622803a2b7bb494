/*
 * Supplies FaroControlContract.Model on demand: get() pulls a FaroControlModel from the held
 * provider, passes it through FaroControlModule.provideFaroControlModel and rejects a null result.
 * create() builds the factory from a module and a provider, while the static proxy calls the
 * module method directly, without the provider or the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.lorrabex.scan.mvp.model.FaroControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaroControlModule_ProvideFaroControlModelFactory implements Factory<FaroControlContract.Model> {
  private final FaroControlModule module;

  /**
   * This provider is asked on each get() call, so whether every call sees a fresh model depends on
   * it.
   */
  private final Provider<FaroControlModel> modelProvider;

  public FaroControlModule_ProvideFaroControlModelFactory(FaroControlModule module,
      Provider<FaroControlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FaroControlContract.Model get() {
    return Preconditions.checkNotNull(module.provideFaroControlModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroControlContract.Model> create(FaroControlModule module,
      Provider<FaroControlModel> modelProvider) {
    return new FaroControlModule_ProvideFaroControlModelFactory(module, modelProvider);
  }

  public static FaroControlContract.Model proxyProvideFaroControlModel(FaroControlModule instance,
      FaroControlModel model) {
    return instance.provideFaroControlModel(model);
  }
}
