/*
 * Supplies ProjectDownloadContract.Model. get() pulls a ProjectDownloadModel from modelProvider,
 * passes it through ProjectDownloadModule.provideProjectDownloadModel, and refuses a null result.
 * This class caches nothing, so whether repeated calls share one model depends on the provider
 * passed to the constructor or to create().
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.lorrabex.scan.mvp.model.ProjectDownloadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDownloadModule_ProvideProjectDownloadModelFactory implements Factory<ProjectDownloadContract.Model> {
  private final ProjectDownloadModule module;

  private final Provider<ProjectDownloadModel> modelProvider;

  public ProjectDownloadModule_ProvideProjectDownloadModelFactory(ProjectDownloadModule module,
      Provider<ProjectDownloadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectDownloadContract.Model get() {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProjectDownloadModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectDownloadContract.Model> create(ProjectDownloadModule module,
      Provider<ProjectDownloadModel> modelProvider) {
    return new ProjectDownloadModule_ProvideProjectDownloadModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectDownloadModule#provideProjectDownloadModel(ProjectDownloadModel)}. */
  public static ProjectDownloadContract.Model proxyProvideProjectDownloadModel(
      ProjectDownloadModule instance, ProjectDownloadModel model) {
    // Direct module call for callers that already hold a model; no null check.
    return instance.provideProjectDownloadModel(model);
  }
}
