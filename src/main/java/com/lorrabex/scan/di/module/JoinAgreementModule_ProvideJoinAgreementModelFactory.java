/*
 * Provides JoinAgreementContract.Model: get() takes a JoinAgreementModel from modelProvider, hands
 * it to JoinAgreementModule.provideJoinAgreementModel and throws NullPointerException if null
 * comes back. create() is a static wrapper around the constructor, and the static proxy calls the
 * module method on a caller-supplied model, bypassing both the provider and the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.mvp.model.JoinAgreementModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinAgreementModule_ProvideJoinAgreementModelFactory implements Factory<JoinAgreementContract.Model> {
  private final JoinAgreementModule module;

  private final Provider<JoinAgreementModel> modelProvider;

  public JoinAgreementModule_ProvideJoinAgreementModelFactory(JoinAgreementModule module,
      Provider<JoinAgreementModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public JoinAgreementContract.Model get() {
    // The provider runs first, on every call, and its model goes straight into the module method.
    return Preconditions.checkNotNull(module.provideJoinAgreementModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinAgreementContract.Model> create(JoinAgreementModule module,
      Provider<JoinAgreementModel> modelProvider) {
    return new JoinAgreementModule_ProvideJoinAgreementModelFactory(module, modelProvider);
  }

  public static JoinAgreementContract.Model proxyProvideJoinAgreementModel(JoinAgreementModule instance,
      JoinAgreementModel model) {
    return instance.provideJoinAgreementModel(model);
  }
}
