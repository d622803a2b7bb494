/*
 * Supplies MergeContract.View to Dagger by returning the module's view through provideMergeView.
 * get checks it for null each time, and the static proxy returns it unchecked.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.MergeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeModule_ProvideMergeViewFactory implements Factory<MergeContract.View> {
  private final MergeModule module;

  public MergeModule_ProvideMergeViewFactory(MergeModule module) {
    this.module = module;
  }

  @Override
  public MergeContract.View get() {
    // If the module holds a null view, this throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMergeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MergeContract.View> create(MergeModule module) {
    return new MergeModule_ProvideMergeViewFactory(module);
  }

  /** Proxies {@link MergeModule#provideMergeView()}. */
  public static MergeContract.View proxyProvideMergeView(MergeModule instance) {
    return instance.provideMergeView();
  }
}
