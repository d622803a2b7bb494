/*
 * Produces FaroFileContract.Model by fetching a FaroFileModel from its provider and routing it
 * through FaroFileModule.provideMainModel, throwing NullPointerException if that returns null. The
 * static proxy makes the same module call with a caller-supplied model and skips both the provider
 * and the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.lorrabex.scan.mvp.model.FaroFileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaroFileModule_ProvideMainModelFactory implements Factory<FaroFileContract.Model> {
  private final FaroFileModule module;

  private final Provider<FaroFileModel> modelProvider;

  public FaroFileModule_ProvideMainModelFactory(FaroFileModule module,
      Provider<FaroFileModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FaroFileContract.Model get() {
    // The provider is queried on every call, and this factory caches nothing itself.
    return Preconditions.checkNotNull(module.provideMainModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroFileContract.Model> create(FaroFileModule module,
      Provider<FaroFileModel> modelProvider) {
    return new FaroFileModule_ProvideMainModelFactory(module, modelProvider);
  }

  public static FaroFileContract.Model proxyProvideMainModel(FaroFileModule instance,
      FaroFileModel model) {
    return instance.provideMainModel(model);
  }
}
