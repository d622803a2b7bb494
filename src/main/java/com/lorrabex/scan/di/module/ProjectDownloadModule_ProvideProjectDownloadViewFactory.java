/*
 * Supplies ProjectDownloadContract.View by reading it from ProjectDownloadModule on each get();
 * nothing is cached here.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectDownloadModule_ProvideProjectDownloadViewFactory implements Factory<ProjectDownloadContract.View> {
  private final ProjectDownloadModule module;

  public ProjectDownloadModule_ProvideProjectDownloadViewFactory(ProjectDownloadModule module) {
    this.module = module;
  }

  @Override
  public ProjectDownloadContract.View get() {
    // Fails fast with NullPointerException if the module holds a null view, rather than returning
    // null to the injection site.
    return Preconditions.checkNotNull(module.provideProjectDownloadView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectDownloadContract.View> create(ProjectDownloadModule module) {
    // Each call creates a separate factory around the same module.
    return new ProjectDownloadModule_ProvideProjectDownloadViewFactory(module);
  }

  /** Proxies {@link ProjectDownloadModule#provideProjectDownloadView()}. */
  public static ProjectDownloadContract.View proxyProvideProjectDownloadView(
      ProjectDownloadModule instance) {
    // Returns the module's view without the null check.
    return instance.provideProjectDownloadView();
  }
}
