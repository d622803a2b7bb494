/*
 * Yields HomeContract.Model by taking a HomeModel from the provider and passing it to
 * HomeModule.provideHomeModel, with a null result rejected. create() is a static wrapper around
 * the constructor, and the static proxy calls the module method on a given model directly.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module,
      Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.Model get() {
    // modelProvider.get() runs before the module call on each invocation, and nothing is cached
    // here.
    return Preconditions.checkNotNull(module.provideHomeModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.Model> create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model proxyProvideHomeModel(HomeModule instance, HomeModel model) {
    return instance.provideHomeModel(model);
  }
}
