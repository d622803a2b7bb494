/*
 * Supplies DownloadCameraContract.View to Dagger by returning the view that DownloadCameraModule
 * received in its constructor, so every call yields that one object.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadCameraContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadCameraModule_ProvideDownloadCameraViewFactory implements Factory<DownloadCameraContract.View> {
  private final DownloadCameraModule module;

  public DownloadCameraModule_ProvideDownloadCameraViewFactory(DownloadCameraModule module) {
    this.module = module;
  }

  @Override
  public DownloadCameraContract.View get() {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view.
    return Preconditions.checkNotNull(module.provideDownloadCameraView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadCameraContract.View> create(DownloadCameraModule module) {
    return new DownloadCameraModule_ProvideDownloadCameraViewFactory(module);
  }

  /**
   * Proxies {@link DownloadCameraModule#provideDownloadCameraView()}.
   */
  public static DownloadCameraContract.View proxyProvideDownloadCameraView(
      DownloadCameraModule instance) {
    // Returns the module's view directly, null included.
    return instance.provideDownloadCameraView();
  }
}
