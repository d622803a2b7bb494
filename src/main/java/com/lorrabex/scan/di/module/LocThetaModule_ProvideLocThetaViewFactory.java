/*
 * Supplies LocThetaContract.View to Dagger by calling the module's provideLocThetaView on each
 * get. The result is checked for null, while the static proxy returns it unchecked.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LocThetaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocThetaModule_ProvideLocThetaViewFactory implements Factory<LocThetaContract.View> {
  private final LocThetaModule module;

  public LocThetaModule_ProvideLocThetaViewFactory(LocThetaModule module) {
    this.module = module;
  }

  @Override
  public LocThetaContract.View get() {
    // If the module yields null, this throws a NullPointerException with the message below instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.provideLocThetaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocThetaContract.View> create(LocThetaModule module) {
    return new LocThetaModule_ProvideLocThetaViewFactory(module);
  }

  /** Proxies {@link LocThetaModule#provideLocThetaView()}. */
  public static LocThetaContract.View proxyProvideLocThetaView(LocThetaModule instance) {
    return instance.provideLocThetaView();
  }
}
