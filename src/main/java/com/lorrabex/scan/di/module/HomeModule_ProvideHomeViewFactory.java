/*
 * Returns HomeModule's HomeContract.View through get(), the create() builder or the static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeViewFactory implements Factory<HomeContract.View> {
  /**
   * The module instance whose provideHomeView() is called on each get().
   */
  private final HomeModule module;

  public HomeModule_ProvideHomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    // checkNotNull throws NullPointerException with this message if the module yields null, and
    // the proxy does no such check.
    return Preconditions.checkNotNull(module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.View> create(HomeModule module) {
    return new HomeModule_ProvideHomeViewFactory(module);
  }

  public static HomeContract.View proxyProvideHomeView(HomeModule instance) {
    return instance.provideHomeView();
  }
}
