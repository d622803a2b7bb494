/*
 * Yields LocFaroContract.Model by pulling a LocFaroModel from its provider and passing it to
 * LocFaroModule.provideLocFaroModel, with NullPointerException on a null result. create() wraps
 * the constructor, and the static proxy calls the module method on a given model without the
 * provider or the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.lorrabex.scan.mvp.model.LocFaroModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocFaroModule_ProvideLocFaroModelFactory implements Factory<LocFaroContract.Model> {
  private final LocFaroModule module;

  private final Provider<LocFaroModel> modelProvider;

  public LocFaroModule_ProvideLocFaroModelFactory(LocFaroModule module,
      Provider<LocFaroModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocFaroContract.Model get() {
    // The provider is asked on every call, and nothing is cached in this factory.
    return Preconditions.checkNotNull(module.provideLocFaroModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocFaroContract.Model> create(LocFaroModule module,
      Provider<LocFaroModel> modelProvider) {
    return new LocFaroModule_ProvideLocFaroModelFactory(module, modelProvider);
  }

  public static LocFaroContract.Model proxyProvideLocFaroModel(LocFaroModule instance,
      LocFaroModel model) {
    return instance.provideLocFaroModel(model);
  }
}
