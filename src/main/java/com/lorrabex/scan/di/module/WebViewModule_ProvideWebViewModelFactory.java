/*
 * Supplies WebViewContract.Model by taking a WebViewModel from its provider and running it through
 * the module on every get(), rejecting a null result. The only state is the module and the
 * provider.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WebViewContract;
import com.lorrabex.scan.mvp.model.WebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_ProvideWebViewModelFactory implements Factory<WebViewContract.Model> {
  private final WebViewModule module;

  /**
   * Read only inside get(), so building the factory creates no model.
   */
  private final Provider<WebViewModel> modelProvider;

  public WebViewModule_ProvideWebViewModelFactory(
      WebViewModule module, Provider<WebViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WebViewContract.Model get() {
    // The model is fetched first and the module second. A null outcome makes checkNotNull throw a
    // NullPointerException with the message shown, so consumers never receive null from this path.
    return Preconditions.checkNotNull(
        module.provideWebViewModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewContract.Model> create(
      WebViewModule module, Provider<WebViewModel> modelProvider) {
    return new WebViewModule_ProvideWebViewModelFactory(module, modelProvider);
  }

  /** Proxies {@link WebViewModule#provideWebViewModel(WebViewModel)}. */
  public static WebViewContract.Model proxyProvideWebViewModel(
      WebViewModule instance, WebViewModel model) {
    // Skips the provider and the null check; whatever the module returns is passed back.
    return instance.provideWebViewModel(model);
  }
}
