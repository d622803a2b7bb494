/*
 * Supplies CompositePictureContract.Model to Dagger: get takes a CompositePictureModel from
 * modelProvider and returns it through CompositePictureModule.provideModel, which passes the same
 * object back unchanged as the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.lorrabex.scan.mvp.model.CompositePictureModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositePictureModule_ProvideModelFactory implements Factory<CompositePictureContract.Model> {
  private final CompositePictureModule module;

  private final Provider<CompositePictureModel> modelProvider;

  public CompositePictureModule_ProvideModelFactory(CompositePictureModule module,
      Provider<CompositePictureModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CompositePictureContract.Model get() {
    // The provider is queried on every call and this factory caches nothing itself, so
    // single-instance behaviour under @ActivityScope has to come from whatever wraps it; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositePictureContract.Model> create(CompositePictureModule module,
      Provider<CompositePictureModel> modelProvider) {
    return new CompositePictureModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CompositePictureModule#provideModel(CompositePictureModel)}.
   */
  public static CompositePictureContract.Model proxyProvideModel(CompositePictureModule instance,
      CompositePictureModel model) {
    // Runs provideModel on a given module and model, with no provider and no null check.
    return instance.provideModel(model);
  }
}
