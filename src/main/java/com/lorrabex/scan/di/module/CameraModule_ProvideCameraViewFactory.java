package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CameraContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the View held by a CameraModule after a null check; the static proxy
 * skips the check.
 */
public final class CameraModule_ProvideCameraViewFactory implements Factory<CameraContract.View> {
  private final CameraModule module;

  public CameraModule_ProvideCameraViewFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public CameraContract.View get() {
    // A module created with a null view throws NullPointerException at this point.
    return Preconditions.checkNotNull(module.provideCameraView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraContract.View> create(CameraModule module) {
    return new CameraModule_ProvideCameraViewFactory(module);
  }

  /** Proxies {@link CameraModule#provideCameraView()}. */
  public static CameraContract.View proxyProvideCameraView(CameraModule instance) {
    return instance.provideCameraView();
  }
}
