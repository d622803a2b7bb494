/*
 * Yields a DrawXyNewContract.Model by fetching a DrawXyNewModel from the provider and passing it
 * through DrawXyNewModule.provideDrawXyNewModel, which returns the same object typed as the
 * interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.mvp.model.DrawXyNewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawXyNewModule_ProvideDrawXyNewModelFactory
    implements Factory<DrawXyNewContract.Model> {
  private final DrawXyNewModule module;

  /**
   * Source of the concrete model; queried once per get() call.
   */
  private final Provider<DrawXyNewModel> modelProvider;

  public DrawXyNewModule_ProvideDrawXyNewModelFactory(
      DrawXyNewModule module, Provider<DrawXyNewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DrawXyNewContract.Model get() {
    // A null return from the module is turned into a NullPointerException with the message below
    // rather than handed to the caller.
    return Preconditions.checkNotNull(
        module.provideDrawXyNewModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawXyNewContract.Model> create(
      DrawXyNewModule module, Provider<DrawXyNewModel> modelProvider) {
    return new DrawXyNewModule_ProvideDrawXyNewModelFactory(module, modelProvider);
  }

  /** Proxies {@link DrawXyNewModule#provideDrawXyNewModel(DrawXyNewModel)}. */
  public static DrawXyNewContract.Model proxyProvideDrawXyNewModel(
      DrawXyNewModule instance, DrawXyNewModel model) {
    return instance.provideDrawXyNewModel(model);
  }
}
