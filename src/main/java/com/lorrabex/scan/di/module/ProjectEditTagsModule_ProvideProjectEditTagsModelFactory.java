/*
 * Supplies ProjectEditTagsContract.Model. get() fetches a ProjectEditTagsModel from modelProvider,
 * routes it through ProjectEditTagsModule.provideProjectEditTagsModel, and null-checks the result.
 * create() just pairs a module with a provider. The static proxy runs the module call on a given
 * model with no check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.ProjectEditTagsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditTagsModule_ProvideProjectEditTagsModelFactory implements Factory<ProjectEditTagsContract.Model> {
  private final ProjectEditTagsModule module;

  /**
   * Queried once per get(); this class keeps no copy of the model.
   */
  private final Provider<ProjectEditTagsModel> modelProvider;

  public ProjectEditTagsModule_ProvideProjectEditTagsModelFactory(ProjectEditTagsModule module,
      Provider<ProjectEditTagsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectEditTagsContract.Model get() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProjectEditTagsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditTagsContract.Model> create(ProjectEditTagsModule module,
      Provider<ProjectEditTagsModel> modelProvider) {
    return new ProjectEditTagsModule_ProvideProjectEditTagsModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectEditTagsModule#provideProjectEditTagsModel(ProjectEditTagsModel)}. */
  public static ProjectEditTagsContract.Model proxyProvideProjectEditTagsModel(
      ProjectEditTagsModule instance, ProjectEditTagsModel model) {
    // Unlike get(), this passes a null model through, because the module returns its argument
    // unchanged.
    return instance.provideProjectEditTagsModel(model);
  }
}
