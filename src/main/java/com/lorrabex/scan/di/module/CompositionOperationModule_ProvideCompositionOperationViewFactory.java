/*
 * Supplies CompositionOperationContract.View to Dagger; get asks the CompositionOperationModule
 * given at construction for the view that module was built with, so every call yields that one
 * object.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CompositionOperationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositionOperationModule_ProvideCompositionOperationViewFactory implements Factory<CompositionOperationContract.View> {
  private final CompositionOperationModule module;

  public CompositionOperationModule_ProvideCompositionOperationViewFactory(
      CompositionOperationModule module) {
    this.module = module;
  }

  @Override
  public CompositionOperationContract.View get() {
    // Throws NullPointerException with this message when the module was constructed with a null
    // view, so the failure shows up at injection time.
    return Preconditions.checkNotNull(module.provideCompositionOperationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositionOperationContract.View> create(
      CompositionOperationModule module) {
    return new CompositionOperationModule_ProvideCompositionOperationViewFactory(module);
  }

  /**
   * Proxies {@link CompositionOperationModule#provideCompositionOperationView()}.
   */
  public static CompositionOperationContract.View proxyProvideCompositionOperationView(
      CompositionOperationModule instance) {
    // Returns the module's view directly, null included, without the check in get.
    return instance.provideCompositionOperationView();
  }
}
