/*
 * Hands out the SceneCorrelationContract.View stored in SceneCorrelationModule and fails at once
 * if the module returns null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneCorrelationModule_ProvideSceneCorrelationViewFactory
    implements Factory<SceneCorrelationContract.View> {
  private final SceneCorrelationModule module;

  public SceneCorrelationModule_ProvideSceneCorrelationViewFactory(
      SceneCorrelationModule module) {
    this.module = module;
  }

  @Override
  public SceneCorrelationContract.View get() {
    // The module returns the View passed to its constructor, so a null there fails here rather
    // than later in the presenter.
    return Preconditions.checkNotNull(
        module.provideSceneCorrelationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneCorrelationContract.View> create(SceneCorrelationModule module) {
    return new SceneCorrelationModule_ProvideSceneCorrelationViewFactory(module);
  }

  /** Proxies {@link SceneCorrelationModule#provideSceneCorrelationView()}. */
  public static SceneCorrelationContract.View proxyProvideSceneCorrelationView(
      SceneCorrelationModule instance) {
    return instance.provideSceneCorrelationView();
  }
}
