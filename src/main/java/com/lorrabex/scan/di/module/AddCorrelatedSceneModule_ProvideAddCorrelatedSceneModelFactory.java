/*
 * Dagger factory for AddCorrelatedSceneContract.Model. Each get() pulls an AddCorrelatedSceneModel
 * from modelProvider, hands it to AddCorrelatedSceneModule.provideAddCorrelatedSceneModel and
 * checks the result is not null. create() pairs a module with a provider, and the static proxy
 * calls the module method directly and skips the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.mvp.model.AddCorrelatedSceneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddCorrelatedSceneModule_ProvideAddCorrelatedSceneModelFactory implements Factory<AddCorrelatedSceneContract.Model> {
  private final AddCorrelatedSceneModule module;

  /**
   * Supplies the concrete model and is asked again on every get().
   */
  private final Provider<AddCorrelatedSceneModel> modelProvider;

  public AddCorrelatedSceneModule_ProvideAddCorrelatedSceneModelFactory(
      AddCorrelatedSceneModule module, Provider<AddCorrelatedSceneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddCorrelatedSceneContract.Model get() {
    // Order matters: the provider runs first, then the module method, then the null check, which
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAddCorrelatedSceneModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCorrelatedSceneContract.Model> create(AddCorrelatedSceneModule module,
      Provider<AddCorrelatedSceneModel> modelProvider) {
    return new AddCorrelatedSceneModule_ProvideAddCorrelatedSceneModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link AddCorrelatedSceneModule#provideAddCorrelatedSceneModel(AddCorrelatedSceneModel)}.
   */
  public static AddCorrelatedSceneContract.Model proxyProvideAddCorrelatedSceneModel(
      AddCorrelatedSceneModule instance, AddCorrelatedSceneModel model) {
    return instance.provideAddCorrelatedSceneModel(model);
  }
}
