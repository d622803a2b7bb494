/*
 * Supplies ProjectEditTagsContract.View by asking ProjectEditTagsModule for its stored view on
 * each get().
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectEditTagsModule_ProvideProjectEditTagsViewFactory implements Factory<ProjectEditTagsContract.View> {
  private final ProjectEditTagsModule module;

  public ProjectEditTagsModule_ProvideProjectEditTagsViewFactory(ProjectEditTagsModule module) {
    this.module = module;
  }

  @Override
  public ProjectEditTagsContract.View get() {
    // A null view from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideProjectEditTagsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditTagsContract.View> create(ProjectEditTagsModule module) {
    // No check on the module argument; a null module fails on the first get().
    return new ProjectEditTagsModule_ProvideProjectEditTagsViewFactory(module);
  }

  /** Proxies {@link ProjectEditTagsModule#provideProjectEditTagsView()}. */
  public static ProjectEditTagsContract.View proxyProvideProjectEditTagsView(
      ProjectEditTagsModule instance) {
    // Module call only, with no null check.
    return instance.provideProjectEditTagsView();
  }
}
