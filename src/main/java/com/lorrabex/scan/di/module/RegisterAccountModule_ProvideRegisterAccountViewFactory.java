/*
 * Hands out the RegisterAccountContract.View held by RegisterAccountModule, failing at once if the
 * module returns null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterAccountModule_ProvideRegisterAccountViewFactory
    implements Factory<RegisterAccountContract.View> {
  private final RegisterAccountModule module;

  public RegisterAccountModule_ProvideRegisterAccountViewFactory(
      RegisterAccountModule module) {
    this.module = module;
  }

  @Override
  public RegisterAccountContract.View get() {
    // The module returns the View stored by its constructor, so a module built with null fails
    // here rather than later in the presenter.
    return Preconditions.checkNotNull(
        module.provideRegisterAccountView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterAccountContract.View> create(RegisterAccountModule module) {
    return new RegisterAccountModule_ProvideRegisterAccountViewFactory(module);
  }

  /** Proxies {@link RegisterAccountModule#provideRegisterAccountView()}. */
  public static RegisterAccountContract.View proxyProvideRegisterAccountView(
      RegisterAccountModule instance) {
    return instance.provideRegisterAccountView();
  }
}
