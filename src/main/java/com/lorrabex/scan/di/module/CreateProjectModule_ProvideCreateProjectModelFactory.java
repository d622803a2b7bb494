/*
 * Supplies CreateProjectContract.Model to Dagger: get takes a CreateProjectModel from
 * modelProvider and returns it through CreateProjectModule.provideCreateProjectModel, which hands
 * back the same object as the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.model.CreateProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateProjectModule_ProvideCreateProjectModelFactory implements Factory<CreateProjectContract.Model> {
  private final CreateProjectModule module;

  private final Provider<CreateProjectModel> modelProvider;

  public CreateProjectModule_ProvideCreateProjectModelFactory(CreateProjectModule module,
      Provider<CreateProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CreateProjectContract.Model get() {
    // Nothing is cached in this factory, so each call reaches modelProvider again; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCreateProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectContract.Model> create(CreateProjectModule module,
      Provider<CreateProjectModel> modelProvider) {
    return new CreateProjectModule_ProvideCreateProjectModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CreateProjectModule#provideCreateProjectModel(CreateProjectModel)}.
   */
  public static CreateProjectContract.Model proxyProvideCreateProjectModel(
      CreateProjectModule instance, CreateProjectModel model) {
    // Invokes the module method with a caller-supplied model, skipping the provider and the null
    // check.
    return instance.provideCreateProjectModel(model);
  }
}
