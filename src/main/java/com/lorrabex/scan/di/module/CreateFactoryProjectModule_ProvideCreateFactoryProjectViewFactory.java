/*
 * Supplies CreateFactoryProjectContract.View to Dagger by returning the view the given
 * CreateFactoryProjectModule holds, which is the object passed to that module's constructor.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFactoryProjectModule_ProvideCreateFactoryProjectViewFactory implements Factory<CreateFactoryProjectContract.View> {
  private final CreateFactoryProjectModule module;

  public CreateFactoryProjectModule_ProvideCreateFactoryProjectViewFactory(
      CreateFactoryProjectModule module) {
    this.module = module;
  }

  @Override
  public CreateFactoryProjectContract.View get() {
    // A null view, from a module constructed with null, ends here as NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideCreateFactoryProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateFactoryProjectContract.View> create(
      CreateFactoryProjectModule module) {
    return new CreateFactoryProjectModule_ProvideCreateFactoryProjectViewFactory(module);
  }

  /**
   * Proxies {@link CreateFactoryProjectModule#provideCreateFactoryProjectView()}.
   */
  public static CreateFactoryProjectContract.View proxyProvideCreateFactoryProjectView(
      CreateFactoryProjectModule instance) {
    // Returns the module's view as is, including null, bypassing the check in get.
    return instance.provideCreateFactoryProjectView();
  }
}
