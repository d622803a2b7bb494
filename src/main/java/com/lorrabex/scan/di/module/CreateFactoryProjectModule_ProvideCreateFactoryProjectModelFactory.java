/*
 * Supplies CreateFactoryProjectContract.Model to Dagger: get pulls a CreateFactoryProjectModel
 * from modelProvider and routes it through
 * CreateFactoryProjectModule.provideCreateFactoryProjectModel, which returns that object typed as
 * the contract.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.model.CreateFactoryProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFactoryProjectModule_ProvideCreateFactoryProjectModelFactory implements Factory<CreateFactoryProjectContract.Model> {
  private final CreateFactoryProjectModule module;

  private final Provider<CreateFactoryProjectModel> modelProvider;

  public CreateFactoryProjectModule_ProvideCreateFactoryProjectModelFactory(
      CreateFactoryProjectModule module, Provider<CreateFactoryProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CreateFactoryProjectContract.Model get() {
    // The provider is called first on each get and its result is not kept, so repeated calls give
    // repeated instances unless modelProvider itself reuses one; the module returns its argument,
    // so a null from the provider throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCreateFactoryProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateFactoryProjectContract.Model> create(
      CreateFactoryProjectModule module, Provider<CreateFactoryProjectModel> modelProvider) {
    return new CreateFactoryProjectModule_ProvideCreateFactoryProjectModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CreateFactoryProjectModule#provideCreateFactoryProjectModel(CreateFactoryProjectModel)}.
   */
  public static CreateFactoryProjectContract.Model proxyProvideCreateFactoryProjectModel(
      CreateFactoryProjectModule instance, CreateFactoryProjectModel model) {
    // Calls the module method directly with a supplied model; no provider lookup and no null
    // check.
    return instance.provideCreateFactoryProjectModel(model);
  }
}
