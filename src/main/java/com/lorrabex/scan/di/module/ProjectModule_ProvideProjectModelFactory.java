/*
 * Supplies ProjectContract.Model by getting a ProjectModel from modelProvider and passing it to
 * ProjectModule.provideProjectModel. get() rejects a null result, while the static proxy returns
 * the module's result as is.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.mvp.model.ProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectModelFactory implements Factory<ProjectContract.Model> {
  private final ProjectModule module;

  /**
   * Asked for a model on each get().
   */
  private final Provider<ProjectModel> modelProvider;

  public ProjectModule_ProvideProjectModelFactory(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectContract.Model get() {
    // The provider is called first, then the module; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectContract.Model> create(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    // Creates a new factory on each call.
    return new ProjectModule_ProvideProjectModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectModule#provideProjectModel(ProjectModel)}. */
  public static ProjectContract.Model proxyProvideProjectModel(ProjectModule instance,
      ProjectModel model) {
    return instance.provideProjectModel(model);
  }
}
