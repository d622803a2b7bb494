/*
 * Returns the TakePhoto2 view stored in its module, wrapped as a Factory that refuses to hand out
 * null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakePhoto2Module_ProvideTakePhoto2ViewFactory
    implements Factory<TakePhoto2Contract.View> {
  private final TakePhoto2Module module;

  public TakePhoto2Module_ProvideTakePhoto2ViewFactory(TakePhoto2Module module) {
    this.module = module;
  }

  @Override
  public TakePhoto2Contract.View get() {
    // No caching here: every call re-reads the module, which always returns the same stored view.
    // A null view throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTakePhoto2View(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TakePhoto2Contract.View> create(TakePhoto2Module module) {
    return new TakePhoto2Module_ProvideTakePhoto2ViewFactory(module);
  }

  /** Proxies {@link TakePhoto2Module#provideTakePhoto2View()}. */
  public static TakePhoto2Contract.View proxyProvideTakePhoto2View(TakePhoto2Module instance) {
    // Direct access with no null check.
    return instance.provideTakePhoto2View();
  }
}
