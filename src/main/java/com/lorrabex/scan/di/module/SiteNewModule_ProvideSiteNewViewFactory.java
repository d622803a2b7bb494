/*
 * Delivers the SiteNew view stored in a SiteNewModule as a Factory, rejecting null at the point of
 * request.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SiteNewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SiteNewModule_ProvideSiteNewViewFactory implements Factory<SiteNewContract.View> {
  private final SiteNewModule module;

  public SiteNewModule_ProvideSiteNewViewFactory(SiteNewModule module) {
    this.module = module;
  }

  @Override
  public SiteNewContract.View get() {
    // A module built with a null view reaches this point and throws here, not when the module was
    // constructed.
    return Preconditions.checkNotNull(
        module.provideSiteNewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteNewContract.View> create(SiteNewModule module) {
    return new SiteNewModule_ProvideSiteNewViewFactory(module);
  }

  /** Proxies {@link SiteNewModule#provideSiteNewView()}. */
  public static SiteNewContract.View proxyProvideSiteNewView(SiteNewModule instance) {
    // Calls the module directly, with no null check.
    return instance.provideSiteNewView();
  }
}
