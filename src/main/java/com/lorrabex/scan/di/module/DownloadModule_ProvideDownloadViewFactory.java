/*
 * Hands out the DownloadContract.View held by a DownloadModule, checking on each get() that the
 * module did not return null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideDownloadViewFactory implements Factory<DownloadContract.View> {
  private final DownloadModule module;

  public DownloadModule_ProvideDownloadViewFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public DownloadContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNull(
        module.provideDownloadView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadContract.View> create(DownloadModule module) {
    return new DownloadModule_ProvideDownloadViewFactory(module);
  }

  /** Proxies {@link DownloadModule#provideDownloadView()}. */
  public static DownloadContract.View proxyProvideDownloadView(DownloadModule instance) {
    // Skips the null check made in get().
    return instance.provideDownloadView();
  }
}
