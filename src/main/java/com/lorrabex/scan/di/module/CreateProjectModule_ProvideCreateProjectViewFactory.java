/*
 * Supplies CreateProjectContract.View to Dagger by returning the view that CreateProjectModule
 * received in its constructor.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateProjectModule_ProvideCreateProjectViewFactory implements Factory<CreateProjectContract.View> {
  private final CreateProjectModule module;

  public CreateProjectModule_ProvideCreateProjectViewFactory(CreateProjectModule module) {
    this.module = module;
  }

  @Override
  public CreateProjectContract.View get() {
    // Throws NullPointerException with this message if the module was built with a null view.
    return Preconditions.checkNotNull(module.provideCreateProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectContract.View> create(CreateProjectModule module) {
    return new CreateProjectModule_ProvideCreateProjectViewFactory(module);
  }

  /**
   * Proxies {@link CreateProjectModule#provideCreateProjectView()}.
   */
  public static CreateProjectContract.View proxyProvideCreateProjectView(
      CreateProjectModule instance) {
    // Returns the module's view directly, without the null check in get.
    return instance.provideCreateProjectView();
  }
}
