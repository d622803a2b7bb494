/*
 * Dagger factory that produces the contract model. Each get asks the model provider for a concrete
 * instance, hands it to the module's provide method and throws if the result is null. The static
 * create and proxy methods let generated component code build the factory or call the module
 * directly.
 */
package com.jalnevo.di.module;

import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThetaMModule_ProvideThetaMActivityModelFactory
        implements Factory<ThetaMContract.Model> {
  private final ThetaMModule module;

  private final Provider<ThetaMModel> modelProvider;

  public ThetaMModule_ProvideThetaMActivityModelFactory(
      ThetaMModule module, Provider<ThetaMModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThetaMContract.Model get() {
    // modelProvider.get() runs first, so the concrete model exists before the module sees it; a
    // null result raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideThetaMActivityModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaMContract.Model> create(
      ThetaMModule module, Provider<ThetaMModel> modelProvider) {
    return new ThetaMModule_ProvideThetaMActivityModelFactory(module, modelProvider);
  }

  /** Proxies {@link ThetaMModule#provideThetaMActivityModel(ThetaMModel)}. */
  public static ThetaMContract.Model proxyProvideThetaMActivityModel(
      ThetaMModule instance, ThetaMModel model) {
    return instance.provideThetaMActivityModel(model);
  }
}
