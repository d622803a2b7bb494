/*
 * Lets a component obtain MainContract.Model: get asks the MainModel provider for an instance,
 * hands it to MainModule.provideMainModel, and rejects a null result with NullPointerException.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.MainContract;
import com.lorrabex.scan.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used when wiring; proxyProvideMainModel instead calls the module directly, with
   * no provider and no null check.
   */
  public static Factory<MainContract.Model> create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link MainModule#provideMainModel(MainModel)}. */
  public static MainContract.Model proxyProvideMainModel(MainModule instance, MainModel model) {
    return instance.provideMainModel(model);
  }
}
