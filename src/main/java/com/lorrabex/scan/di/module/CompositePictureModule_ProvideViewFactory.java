/*
 * Supplies CompositePictureContract.View to Dagger by returning the view that
 * CompositePictureModule received in its constructor.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositePictureContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositePictureModule_ProvideViewFactory implements Factory<CompositePictureContract.View> {
  private final CompositePictureModule module;

  public CompositePictureModule_ProvideViewFactory(CompositePictureModule module) {
    this.module = module;
  }

  @Override
  public CompositePictureContract.View get() {
    // A module built with a null view makes this throw NullPointerException with this message
    // rather than inject null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositePictureContract.View> create(CompositePictureModule module) {
    return new CompositePictureModule_ProvideViewFactory(module);
  }

  /**
   * Proxies {@link CompositePictureModule#provideView()}.
   */
  public static CompositePictureContract.View proxyProvideView(CompositePictureModule instance) {
    // Same lookup as get, but returns whatever the module holds, null included.
    return instance.provideView();
  }
}
