/*
 * Supplies a DownloadFaroContract.View to the object graph by asking the held DownloadFaroModule
 * for it on every get() call and rejecting a null result.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadFaroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadFaroModule_ProvideDownloadFaroViewFactory implements Factory<DownloadFaroContract.View> {
  private final DownloadFaroModule module;

  public DownloadFaroModule_ProvideDownloadFaroViewFactory(DownloadFaroModule module) {
    this.module = module;
  }

  @Override
  public DownloadFaroContract.View get() {
    // checkNotNull throws a NullPointerException carrying this message when the module hands back
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideDownloadFaroView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFaroContract.View> create(DownloadFaroModule module) {
    return new DownloadFaroModule_ProvideDownloadFaroViewFactory(module);
  }

  /** Proxies {@link DownloadFaroModule#provideDownloadFaroView()}. */
  public static DownloadFaroContract.View proxyProvideDownloadFaroView(DownloadFaroModule instance) {
    return instance.provideDownloadFaroView();
  }
}
