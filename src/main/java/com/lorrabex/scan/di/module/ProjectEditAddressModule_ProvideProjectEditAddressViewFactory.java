/*
 * Supplies ProjectEditAddressContract.View by returning what ProjectEditAddressModule holds, read
 * fresh on each get().
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectEditAddressModule_ProvideProjectEditAddressViewFactory implements Factory<ProjectEditAddressContract.View> {
  private final ProjectEditAddressModule module;

  public ProjectEditAddressModule_ProvideProjectEditAddressViewFactory(
      ProjectEditAddressModule module) {
    this.module = module;
  }

  @Override
  public ProjectEditAddressContract.View get() {
    // If the module was built with a null view, this throws NullPointerException with the given
    // message at injection time.
    return Preconditions.checkNotNull(module.provideProjectEditAddressView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectEditAddressContract.View> create(
      ProjectEditAddressModule module) {
    // Wraps the module in a new factory on each call; the argument is not checked.
    return new ProjectEditAddressModule_ProvideProjectEditAddressViewFactory(module);
  }

  /** Proxies {@link ProjectEditAddressModule#provideProjectEditAddressView()}. */
  public static ProjectEditAddressContract.View proxyProvideProjectEditAddressView(
      ProjectEditAddressModule instance) {
    // Returns the module's view without checking for null.
    return instance.provideProjectEditAddressView();
  }
}
