/*
 * Supplies ProjectEditAddressCusContract.Model. get() runs two steps in order. First it fetches a
 * ProjectEditAddressCusModel from modelProvider. Then it passes that model through
 * ProjectEditAddressCusModule.provideProjectEditAddressCusModel, which returns it unchanged. The
 * result is null-checked before it is returned. The static proxy makes only the module call and
 * skips the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressCusModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditAddressCusModule_ProvideProjectEditAddressCusModelFactory implements Factory<ProjectEditAddressCusContract.Model> {
  /**
   * Holds the module whose provides method produces the result.
   */
  private final ProjectEditAddressCusModule module;

  /**
   * Asked once per get() call.
   */
  private final Provider<ProjectEditAddressCusModel> modelProvider;

  public ProjectEditAddressCusModule_ProvideProjectEditAddressCusModelFactory(
      ProjectEditAddressCusModule module, Provider<ProjectEditAddressCusModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectEditAddressCusContract.Model get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideProjectEditAddressCusModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditAddressCusContract.Model> create(
      ProjectEditAddressCusModule module, Provider<ProjectEditAddressCusModel> modelProvider) {
    // No argument checks here; a null module or provider fails only when get() runs.
    return new ProjectEditAddressCusModule_ProvideProjectEditAddressCusModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectEditAddressCusModule#provideProjectEditAddressCusModel(ProjectEditAddressCusModel)}. */
  public static ProjectEditAddressCusContract.Model proxyProvideProjectEditAddressCusModel(
      ProjectEditAddressCusModule instance, ProjectEditAddressCusModel model) {
    return instance.provideProjectEditAddressCusModel(model);
  }
}
