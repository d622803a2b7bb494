package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the View stored in a CameraPhotoModule after a null check. create()
 * wraps the module, and the static proxy returns the same value unchecked.
 */
public final class CameraPhotoModule_ProvideCameraPhotoViewFactory implements Factory<CameraPhotoContract.View> {
  private final CameraPhotoModule module;

  public CameraPhotoModule_ProvideCameraPhotoViewFactory(CameraPhotoModule module) {
    this.module = module;
  }

  @Override
  public CameraPhotoContract.View get() {
    // A null view in the module throws NullPointerException during injection.
    return Preconditions.checkNotNull(module.provideCameraPhotoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraPhotoContract.View> create(CameraPhotoModule module) {
    return new CameraPhotoModule_ProvideCameraPhotoViewFactory(module);
  }

  /** Proxies {@link CameraPhotoModule#provideCameraPhotoView()}. */
  public static CameraPhotoContract.View proxyProvideCameraPhotoView(CameraPhotoModule instance) {
    return instance.provideCameraPhotoView();
  }
}
