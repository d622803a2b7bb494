/*
 * Produces the SceneCorrelationContract.Model by taking a SceneCorrelationModel from its provider
 * and passing it through SceneCorrelationModule. The static create builds an instance. The proxy
 * calls the module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.mvp.model.SceneCorrelationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneCorrelationModule_ProvideSceneCorrelationModelFactory
    implements Factory<SceneCorrelationContract.Model> {
  private final SceneCorrelationModule module;

  /**
   * Queried once per get call, so whether the model is new or shared depends on the provider
   * supplied.
   */
  private final Provider<SceneCorrelationModel> modelProvider;

  public SceneCorrelationModule_ProvideSceneCorrelationModelFactory(
      SceneCorrelationModule module, Provider<SceneCorrelationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SceneCorrelationContract.Model get() {
    // The provider is called before the module, and a null coming back from the module throws here
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSceneCorrelationModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneCorrelationContract.Model> create(
      SceneCorrelationModule module, Provider<SceneCorrelationModel> modelProvider) {
    return new SceneCorrelationModule_ProvideSceneCorrelationModelFactory(module, modelProvider);
  }

  /** Proxies {@link SceneCorrelationModule#provideSceneCorrelationModel(SceneCorrelationModel)}. */
  public static SceneCorrelationContract.Model proxyProvideSceneCorrelationModel(
      SceneCorrelationModule instance, SceneCorrelationModel model) {
    return instance.provideSceneCorrelationModel(model);
  }
}
