/*
 * Supplies PictureSelectorContract.Model to Dagger. get asks modelProvider for a
 * PictureSelectorModel and passes it through the module's providePictureSelectorModel, rejecting a
 * null result. create builds the factory from a module and a provider.
 * proxyProvidePictureSelectorModel calls the module method directly without the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.model.PictureSelectorModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureSelectorModule_ProvidePictureSelectorModelFactory
    implements Factory<PictureSelectorContract.Model> {
  private final PictureSelectorModule module;

  /**
   * get queries this provider on each call, so whether the model is shared depends on how the
   * provider behaves.
   */
  private final Provider<PictureSelectorModel> modelProvider;

  public PictureSelectorModule_ProvidePictureSelectorModelFactory(
      PictureSelectorModule module, Provider<PictureSelectorModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PictureSelectorContract.Model get() {
    // A null result throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.providePictureSelectorModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureSelectorContract.Model> create(
      PictureSelectorModule module, Provider<PictureSelectorModel> modelProvider) {
    return new PictureSelectorModule_ProvidePictureSelectorModelFactory(module, modelProvider);
  }

  /** Proxies {@link PictureSelectorModule#providePictureSelectorModel(PictureSelectorModel)}. */
  public static PictureSelectorContract.Model proxyProvidePictureSelectorModel(
      PictureSelectorModule instance, PictureSelectorModel model) {
    // Unlike get, this skips the null check.
    return instance.providePictureSelectorModel(model);
  }
}
