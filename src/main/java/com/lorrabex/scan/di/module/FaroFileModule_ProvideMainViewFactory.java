/*
 * Exposes the view held by FaroFileModule as a FaroFileContract.View, via get(), create() or the
 * static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.FaroFileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaroFileModule_ProvideMainViewFactory implements Factory<FaroFileContract.View> {
  private final FaroFileModule module;

  public FaroFileModule_ProvideMainViewFactory(FaroFileModule module) {
    this.module = module;
  }

  @Override
  public FaroFileContract.View get() {
    // Fails with NullPointerException when the module was constructed with a null view, while the
    // proxy passes such a null through.
    return Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroFileContract.View> create(FaroFileModule module) {
    return new FaroFileModule_ProvideMainViewFactory(module);
  }

  public static FaroFileContract.View proxyProvideMainView(FaroFileModule instance) {
    return instance.provideMainView();
  }
}
