/*
 * Turns a TakePhoto2Model provider plus a TakePhoto2Module into a Factory for
 * TakePhoto2Contract.Model. Each request pulls a model, routes it through provideTakePhoto2Model,
 * and refuses a null result.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.model.TakePhoto2Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakePhoto2Module_ProvideTakePhoto2ModelFactory
    implements Factory<TakePhoto2Contract.Model> {
  private final TakePhoto2Module module;

  /**
   * Called once per get(); the factory itself never stores a model.
   */
  private final Provider<TakePhoto2Model> modelProvider;

  public TakePhoto2Module_ProvideTakePhoto2ModelFactory(
      TakePhoto2Module module, Provider<TakePhoto2Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TakePhoto2Contract.Model get() {
    // The provider is evaluated as the argument, before the module runs. Since the module returns
    // its argument, a null can only come from the provider, and that null triggers the
    // NullPointerException below.
    return Preconditions.checkNotNull(
        module.provideTakePhoto2Model(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TakePhoto2Contract.Model> create(
      TakePhoto2Module module, Provider<TakePhoto2Model> modelProvider) {
    // Same as the constructor; both arguments are kept as they are.
    return new TakePhoto2Module_ProvideTakePhoto2ModelFactory(module, modelProvider);
  }

  /** Proxies {@link TakePhoto2Module#provideTakePhoto2Model(TakePhoto2Model)}. */
  public static TakePhoto2Contract.Model proxyProvideTakePhoto2Model(
      TakePhoto2Module instance, TakePhoto2Model model) {
    // Used when a model is already at hand; no provider call and no null check.
    return instance.provideTakePhoto2Model(model);
  }
}
