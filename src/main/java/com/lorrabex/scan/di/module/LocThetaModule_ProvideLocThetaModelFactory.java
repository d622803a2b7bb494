/*
 * Supplies LocThetaContract.Model objects to Dagger by taking a LocThetaModel from modelProvider
 * and passing it to the module's provideLocThetaModel method. create builds the factory from a
 * module and a provider. get repeats that lookup on each call and rejects a null result.
 * proxyProvideLocThetaModel calls the same module method directly, with no null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.mvp.model.LocThetaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocThetaModule_ProvideLocThetaModelFactory implements Factory<LocThetaContract.Model> {
  private final LocThetaModule module;

  private final Provider<LocThetaModel> modelProvider;

  public LocThetaModule_ProvideLocThetaModelFactory(
      LocThetaModule module, Provider<LocThetaModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocThetaContract.Model get() {
    // A null result from the module throws a NullPointerException carrying this message, so get
    // never returns null.
    return Preconditions.checkNotNull(
        module.provideLocThetaModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocThetaContract.Model> create(
      LocThetaModule module, Provider<LocThetaModel> modelProvider) {
    return new LocThetaModule_ProvideLocThetaModelFactory(module, modelProvider);
  }

  /** Proxies {@link LocThetaModule#provideLocThetaModel(LocThetaModel)}. */
  public static LocThetaContract.Model proxyProvideLocThetaModel(
      LocThetaModule instance, LocThetaModel model) {
    return instance.provideLocThetaModel(model);
  }
}
