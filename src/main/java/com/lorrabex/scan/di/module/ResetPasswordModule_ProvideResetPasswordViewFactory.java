/*
 * Hands out the ResetPasswordContract.View from ResetPasswordModule and fails immediately if the
 * module returns null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ResetPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ProvideResetPasswordViewFactory
    implements Factory<ResetPasswordContract.View> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ProvideResetPasswordViewFactory(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordContract.View get() {
    // Each get asks the module again, and a null result makes checkNotNull throw with the message
    // given.
    return Preconditions.checkNotNull(
        module.provideResetPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordContract.View> create(ResetPasswordModule module) {
    return new ResetPasswordModule_ProvideResetPasswordViewFactory(module);
  }

  /** Proxies {@link ResetPasswordModule#provideResetPasswordView()}. */
  public static ResetPasswordContract.View proxyProvideResetPasswordView(
      ResetPasswordModule instance) {
    return instance.provideResetPasswordView();
  }
}
