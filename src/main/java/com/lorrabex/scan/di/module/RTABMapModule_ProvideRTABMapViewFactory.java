/*
 * Supplies the RTABMapContract.View on request by asking RTABMapModule for it, and turns a null
 * result into an immediate failure instead of passing it on.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RTABMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RTABMapModule_ProvideRTABMapViewFactory implements Factory<RTABMapContract.View> {
  private final RTABMapModule module;

  public RTABMapModule_ProvideRTABMapViewFactory(RTABMapModule module) {
    this.module = module;
  }

  @Override
  public RTABMapContract.View get() {
    // Calls the module on every get; if provideRTABMapView returns null, checkNotNull throws with
    // the message given here.
    return Preconditions.checkNotNull(
        module.provideRTABMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RTABMapContract.View> create(RTABMapModule module) {
    return new RTABMapModule_ProvideRTABMapViewFactory(module);
  }

  /** Proxies {@link RTABMapModule#provideRTABMapView()}. */
  public static RTABMapContract.View proxyProvideRTABMapView(RTABMapModule instance) {
    return instance.provideRTABMapView();
  }
}
