package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the View stored in an AddCorrelatedSceneModule. create() binds it
 * to one module, and the static proxy returns the same value without a null check.
 */
public final class AddCorrelatedSceneModule_ProvideAddCorrelatedSceneViewFactory implements Factory<AddCorrelatedSceneContract.View> {
  private final AddCorrelatedSceneModule module;

  public AddCorrelatedSceneModule_ProvideAddCorrelatedSceneViewFactory(
      AddCorrelatedSceneModule module) {
    this.module = module;
  }

  @Override
  public AddCorrelatedSceneContract.View get() {
    // Throws NullPointerException when the module holds a null view, so a screen built with no
    // View fails while it is being injected.
    return Preconditions.checkNotNull(module.provideAddCorrelatedSceneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCorrelatedSceneContract.View> create(AddCorrelatedSceneModule module) {
    return new AddCorrelatedSceneModule_ProvideAddCorrelatedSceneViewFactory(module);
  }

  /** Proxies {@link AddCorrelatedSceneModule#provideAddCorrelatedSceneView()}. */
  public static AddCorrelatedSceneContract.View proxyProvideAddCorrelatedSceneView(
      AddCorrelatedSceneModule instance) {
    return instance.provideAddCorrelatedSceneView();
  }
}
