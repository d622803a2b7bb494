/*
 * Supplies ProjectContract.View by calling ProjectModule.provideProjectView on each get() and
 * rejecting null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideProjectViewFactory implements Factory<ProjectContract.View> {
  private final ProjectModule module;

  public ProjectModule_ProvideProjectViewFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ProjectContract.View get() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectContract.View> create(ProjectModule module) {
    return new ProjectModule_ProvideProjectViewFactory(module);
  }

  /** Proxies {@link ProjectModule#provideProjectView()}. */
  public static ProjectContract.View proxyProvideProjectView(ProjectModule instance) {
    // Returns the module's result without the null check.
    return instance.provideProjectView();
  }
}
