/*
 * Supplies MergeContract.Model to Dagger by passing a MergeModel from modelProvider through the
 * module's provideMergeModel and rejecting a null result. create builds the factory, and
 * proxyProvideMergeModel reaches the module method directly without the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.MergeContract;
import com.lorrabex.scan.mvp.model.MergeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MergeModule_ProvideMergeModelFactory implements Factory<MergeContract.Model> {
  private final MergeModule module;

  /**
   * Queried again on each call to get, so sharing of the model depends on this provider.
   */
  private final Provider<MergeModel> modelProvider;

  public MergeModule_ProvideMergeModelFactory(
      MergeModule module, Provider<MergeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MergeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMergeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MergeContract.Model> create(
      MergeModule module, Provider<MergeModel> modelProvider) {
    return new MergeModule_ProvideMergeModelFactory(module, modelProvider);
  }

  /** Proxies {@link MergeModule#provideMergeModel(MergeModel)}. */
  public static MergeContract.Model proxyProvideMergeModel(
      MergeModule instance, MergeModel model) {
    // Returns whatever the module gives back, null included.
    return instance.provideMergeModel(model);
  }
}
