/*
 * Produces the SimplifiedOperationContract.Model by first taking a SimplifiedOperationModel from
 * its provider and then passing it through SimplifiedOperationModule. The static create builds an
 * instance. The proxy calls the module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.lorrabex.scan.mvp.model.SimplifiedOperationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimplifiedOperationModule_ProvideSimplifiedOperationModelFactory
    implements Factory<SimplifiedOperationContract.Model> {
  private final SimplifiedOperationModule module;

  /**
   * Queried once per get call, so whether each call sees a new or a shared model depends on the
   * provider supplied.
   */
  private final Provider<SimplifiedOperationModel> modelProvider;

  public SimplifiedOperationModule_ProvideSimplifiedOperationModelFactory(
      SimplifiedOperationModule module, Provider<SimplifiedOperationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SimplifiedOperationContract.Model get() {
    // The provider is called before the module, and a null coming back from the module makes
    // checkNotNull throw with the message below.
    return Preconditions.checkNotNull(
        module.provideSimplifiedOperationModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimplifiedOperationContract.Model> create(
      SimplifiedOperationModule module, Provider<SimplifiedOperationModel> modelProvider) {
    return new SimplifiedOperationModule_ProvideSimplifiedOperationModelFactory(module, modelProvider);
  }

  /** Proxies {@link SimplifiedOperationModule#provideSimplifiedOperationModel(SimplifiedOperationModel)}. */
  public static SimplifiedOperationContract.Model proxyProvideSimplifiedOperationModel(
      SimplifiedOperationModule instance, SimplifiedOperationModel model) {
    return instance.provideSimplifiedOperationModel(model);
  }
}
