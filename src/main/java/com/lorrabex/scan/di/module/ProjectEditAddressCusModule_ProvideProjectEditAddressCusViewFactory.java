/*
 * Supplies ProjectEditAddressCusContract.View by asking ProjectEditAddressCusModule for the view
 * it was constructed with, once per get() call.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectEditAddressCusModule_ProvideProjectEditAddressCusViewFactory implements Factory<ProjectEditAddressCusContract.View> {
  /**
   * Only dependency; no provider is needed because the view comes from the module itself.
   */
  private final ProjectEditAddressCusModule module;

  public ProjectEditAddressCusModule_ProvideProjectEditAddressCusViewFactory(
      ProjectEditAddressCusModule module) {
    this.module = module;
  }

  @Override
  public ProjectEditAddressCusContract.View get() {
    // A module constructed with a null view makes this throw NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.provideProjectEditAddressCusView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditAddressCusContract.View> create(
      ProjectEditAddressCusModule module) {
    return new ProjectEditAddressCusModule_ProvideProjectEditAddressCusViewFactory(module);
  }

  /** Proxies {@link ProjectEditAddressCusModule#provideProjectEditAddressCusView()}. */
  public static ProjectEditAddressCusContract.View proxyProvideProjectEditAddressCusView(
      ProjectEditAddressCusModule instance) {
    // Same module call as get(), without the null check.
    return instance.provideProjectEditAddressCusView();
  }
}
