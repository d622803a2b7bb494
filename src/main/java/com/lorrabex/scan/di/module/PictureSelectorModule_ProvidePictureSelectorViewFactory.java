/*
 * Supplies PictureSelectorContract.View to Dagger by returning the module's view through
 * providePictureSelectorView. get checks it for null on each call, and the static proxy returns it
 * as is.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PictureSelectorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureSelectorModule_ProvidePictureSelectorViewFactory
    implements Factory<PictureSelectorContract.View> {
  private final PictureSelectorModule module;

  public PictureSelectorModule_ProvidePictureSelectorViewFactory(PictureSelectorModule module) {
    this.module = module;
  }

  @Override
  public PictureSelectorContract.View get() {
    // If the module holds a null view, this throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePictureSelectorView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureSelectorContract.View> create(PictureSelectorModule module) {
    return new PictureSelectorModule_ProvidePictureSelectorViewFactory(module);
  }

  /** Proxies {@link PictureSelectorModule#providePictureSelectorView()}. */
  public static PictureSelectorContract.View proxyProvidePictureSelectorView(
      PictureSelectorModule instance) {
    // Returns the module's view without any null check.
    return instance.providePictureSelectorView();
  }
}
