/*
 * Supplies CloudPointWebContract.View to Dagger by calling provideCloudPointWebView on the module
 * it was built with; no other dependency is needed, so create takes only the module.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CloudPointWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudPointWebModule_ProvideCloudPointWebViewFactory implements Factory<CloudPointWebContract.View> {
  private final CloudPointWebModule module;

  public CloudPointWebModule_ProvideCloudPointWebViewFactory(CloudPointWebModule module) {
    this.module = module;
  }

  @Override
  public CloudPointWebContract.View get() {
    // If provideCloudPointWebView returns null, this throws NullPointerException with the given
    // message instead of injecting null.
    return Preconditions.checkNotNull(module.provideCloudPointWebView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPointWebContract.View> create(CloudPointWebModule module) {
    return new CloudPointWebModule_ProvideCloudPointWebViewFactory(module);
  }

  /**
   * Proxies {@link CloudPointWebModule#provideCloudPointWebView()}.
   */
  public static CloudPointWebContract.View proxyProvideCloudPointWebView(
      CloudPointWebModule instance) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideCloudPointWebView();
  }
}
