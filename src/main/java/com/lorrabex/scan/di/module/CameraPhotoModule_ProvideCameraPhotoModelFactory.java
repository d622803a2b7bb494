/*
 * Dagger factory for CameraPhotoContract.Model. Each get() asks modelProvider for a
 * CameraPhotoModel, passes it through CameraPhotoModule.provideCameraPhotoModel and null-checks
 * the result. create() pairs a module with a provider, and the static proxy calls the module
 * directly without the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.lorrabex.scan.mvp.model.CameraPhotoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraPhotoModule_ProvideCameraPhotoModelFactory implements Factory<CameraPhotoContract.Model> {
  private final CameraPhotoModule module;

  /**
   * Supplies the concrete model and is consulted once for each get().
   */
  private final Provider<CameraPhotoModel> modelProvider;

  public CameraPhotoModule_ProvideCameraPhotoModelFactory(CameraPhotoModule module,
      Provider<CameraPhotoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraPhotoContract.Model get() {
    // A null from the module throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(module.provideCameraPhotoModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraPhotoContract.Model> create(CameraPhotoModule module,
      Provider<CameraPhotoModel> modelProvider) {
    return new CameraPhotoModule_ProvideCameraPhotoModelFactory(module, modelProvider);
  }

  /** Proxies {@link CameraPhotoModule#provideCameraPhotoModel(CameraPhotoModel)}. */
  public static CameraPhotoContract.Model proxyProvideCameraPhotoModel(CameraPhotoModule instance,
      CameraPhotoModel model) {
    return instance.provideCameraPhotoModel(model);
  }
}
