/*
 * Supplies DragModule's stored DragContract.View through the Factory interface, with a null check
 * on each get().
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DragContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DragModule_ProvideDragViewFactory implements Factory<DragContract.View> {
  private final DragModule module;

  public DragModule_ProvideDragViewFactory(DragModule module) {
    this.module = module;
  }

  @Override
  public DragContract.View get() {
    // A module constructed with a null view makes this call throw a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideDragView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DragContract.View> create(DragModule module) {
    return new DragModule_ProvideDragViewFactory(module);
  }

  /** Proxies {@link DragModule#provideDragView()}. */
  public static DragContract.View proxyProvideDragView(DragModule instance) {
    // Returns the module's view directly, without the null check in get().
    return instance.provideDragView();
  }
}
