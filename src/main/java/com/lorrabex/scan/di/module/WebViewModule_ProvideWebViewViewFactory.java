/*
 * Makes the view held by a WebViewModule available as a Factory, checking it for null on each
 * request.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WebViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewModule_ProvideWebViewViewFactory implements Factory<WebViewContract.View> {
  private final WebViewModule module;

  public WebViewModule_ProvideWebViewViewFactory(WebViewModule module) {
    this.module = module;
  }

  @Override
  public WebViewContract.View get() {
    // Throws a NullPointerException carrying this message when the module was built with a null
    // view; otherwise it returns that same view every time.
    return Preconditions.checkNotNull(
        module.provideWebViewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewContract.View> create(WebViewModule module) {
    return new WebViewModule_ProvideWebViewViewFactory(module);
  }

  /** Proxies {@link WebViewModule#provideWebViewView()}. */
  public static WebViewContract.View proxyProvideWebViewView(WebViewModule instance) {
    // Bypasses the null check.
    return instance.provideWebViewView();
  }
}
