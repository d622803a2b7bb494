/*
 * Supplies ProjectEditAddressContract.Model through get(). It takes a ProjectEditAddressModel from
 * modelProvider, lets ProjectEditAddressModule.provideProjectEditAddressModel return it, and
 * throws if that result is null. The factory stores no instance, so any reuse across calls comes
 * from the provider or from scoping outside this class.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditAddressModule_ProvideProjectEditAddressModelFactory implements Factory<ProjectEditAddressContract.Model> {
  private final ProjectEditAddressModule module;

  /**
   * Called on every get().
   */
  private final Provider<ProjectEditAddressModel> modelProvider;

  public ProjectEditAddressModule_ProvideProjectEditAddressModelFactory(
      ProjectEditAddressModule module, Provider<ProjectEditAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectEditAddressContract.Model get() {
    // The provider is queried before the module method runs; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProjectEditAddressModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditAddressContract.Model> create(
      ProjectEditAddressModule module, Provider<ProjectEditAddressModel> modelProvider) {
    return new ProjectEditAddressModule_ProvideProjectEditAddressModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectEditAddressModule#provideProjectEditAddressModel(ProjectEditAddressModel)}. */
  public static ProjectEditAddressContract.Model proxyProvideProjectEditAddressModel(
      ProjectEditAddressModule instance, ProjectEditAddressModel model) {
    // Uses the caller's model directly and skips the null check.
    return instance.provideProjectEditAddressModel(model);
  }
}
