/*
 * Exposes the JoinAgreementContract.View stored in JoinAgreementModule, through get(), the static
 * create() builder or the static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinAgreementModule_ProvideJoinAgreementViewFactory implements Factory<JoinAgreementContract.View> {
  /**
   * The module whose view every get() reads.
   */
  private final JoinAgreementModule module;

  public JoinAgreementModule_ProvideJoinAgreementViewFactory(JoinAgreementModule module) {
    this.module = module;
  }

  @Override
  public JoinAgreementContract.View get() {
    // If the module was built with a null view, this throws NullPointerException with the message
    // shown, while proxyProvideJoinAgreementView returns that null instead.
    return Preconditions.checkNotNull(module.provideJoinAgreementView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinAgreementContract.View> create(JoinAgreementModule module) {
    return new JoinAgreementModule_ProvideJoinAgreementViewFactory(module);
  }

  public static JoinAgreementContract.View proxyProvideJoinAgreementView(
      JoinAgreementModule instance) {
    return instance.provideJoinAgreementView();
  }
}
