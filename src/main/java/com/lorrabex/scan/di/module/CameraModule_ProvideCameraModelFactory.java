/*
 * Dagger factory for CameraContract.Model. get() takes a CameraModel from modelProvider, runs it
 * through CameraModule.provideCameraModel and rejects null. create() builds the factory, and the
 * static proxy calls the module method without that check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraContract;
import com.lorrabex.scan.mvp.model.CameraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvideCameraModelFactory implements Factory<CameraContract.Model> {
  private final CameraModule module;

  /**
   * Queried for a model on each get().
   */
  private final Provider<CameraModel> modelProvider;

  public CameraModule_ProvideCameraModelFactory(CameraModule module,
      Provider<CameraModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraContract.Model get() {
    // Throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(module.provideCameraModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraContract.Model> create(CameraModule module,
      Provider<CameraModel> modelProvider) {
    return new CameraModule_ProvideCameraModelFactory(module, modelProvider);
  }

  /** Proxies {@link CameraModule#provideCameraModel(CameraModel)}. */
  public static CameraContract.Model proxyProvideCameraModel(CameraModule instance,
      CameraModel model) {
    return instance.provideCameraModel(model);
  }
}
