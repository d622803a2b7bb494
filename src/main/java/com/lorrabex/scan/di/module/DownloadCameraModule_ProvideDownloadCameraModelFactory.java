/*
 * Supplies DownloadCameraContract.Model to Dagger: get takes a DownloadCameraModel from
 * modelProvider and returns it through DownloadCameraModule.provideDownloadCameraModel, which
 * hands back the same object typed as the contract.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadCameraContract;
import com.lorrabex.scan.mvp.model.DownloadCameraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadCameraModule_ProvideDownloadCameraModelFactory implements Factory<DownloadCameraContract.Model> {
  private final DownloadCameraModule module;

  private final Provider<DownloadCameraModel> modelProvider;

  public DownloadCameraModule_ProvideDownloadCameraModelFactory(DownloadCameraModule module,
      Provider<DownloadCameraModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadCameraContract.Model get() {
    // The provider is consulted on each call and nothing is cached in this factory; since the
    // module returns its argument, a null can only come from the provider, and it throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideDownloadCameraModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadCameraContract.Model> create(DownloadCameraModule module,
      Provider<DownloadCameraModel> modelProvider) {
    return new DownloadCameraModule_ProvideDownloadCameraModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link DownloadCameraModule#provideDownloadCameraModel(DownloadCameraModel)}.
   */
  public static DownloadCameraContract.Model proxyProvideDownloadCameraModel(
      DownloadCameraModule instance, DownloadCameraModel model) {
    // Runs the module method on a caller-supplied model, without provider lookup or null check.
    return instance.provideDownloadCameraModel(model);
  }
}
