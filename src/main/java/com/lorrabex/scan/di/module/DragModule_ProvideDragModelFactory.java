/*
 * Produces a DragContract.Model on demand by taking a DragModel from the supplied provider and
 * routing it through DragModule.provideDragModel, which passes it back unchanged.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.DragModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DragModule_ProvideDragModelFactory implements Factory<DragContract.Model> {
  private final DragModule module;

  private final Provider<DragModel> modelProvider;

  public DragModule_ProvideDragModelFactory(DragModule module, Provider<DragModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DragContract.Model get() {
    // modelProvider.get() runs on every call, so a new model per call or a shared one depends on
    // that provider; a null from the module triggers a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDragModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DragContract.Model> create(
      DragModule module, Provider<DragModel> modelProvider) {
    return new DragModule_ProvideDragModelFactory(module, modelProvider);
  }

  /** Proxies {@link DragModule#provideDragModel(DragModel)}. */
  public static DragContract.Model proxyProvideDragModel(DragModule instance, DragModel model) {
    return instance.provideDragModel(model);
  }
}
