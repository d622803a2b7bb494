/*
 * Exposes the view held by a SpaceResourceModule through Dagger's Factory interface, and fails
 * fast if that view is null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpaceResourceModule_ProvideSpaceResourceViewFactory
    implements Factory<SpaceResourceContract.View> {
  /**
   * The only state; the view itself stays in the module and is read anew on each get().
   */
  private final SpaceResourceModule module;

  public SpaceResourceModule_ProvideSpaceResourceViewFactory(SpaceResourceModule module) {
    this.module = module;
  }

  @Override
  public SpaceResourceContract.View get() {
    // Repeated calls return the same stored object, because the module keeps a single view. A null
    // view throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideSpaceResourceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpaceResourceContract.View> create(SpaceResourceModule module) {
    return new SpaceResourceModule_ProvideSpaceResourceViewFactory(module);
  }

  /** Proxies {@link SpaceResourceModule#provideSpaceResourceView()}. */
  public static SpaceResourceContract.View proxyProvideSpaceResourceView(
      SpaceResourceModule instance) {
    // Direct module call; a null view is not caught.
    return instance.provideSpaceResourceView();
  }
}
