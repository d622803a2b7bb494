/*
 * Adapts LoginModule.provideLoginModel into a Factory: get pulls a LoginModel from the supplied
 * provider, passes it through the module, and throws NullPointerException on a null result.
 * proxyProvideLoginModel calls the module directly with a model already in hand and skips the null
 * check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Maps LoginModel to LoginContract.Model via LoginModule.
 */
public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(LoginModule module,
      Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Nothing is cached here, so each get yields whatever the model provider returns.
    return Preconditions.checkNotNull(module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(LoginModule module,
      Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link LoginModule#provideLoginModel(LoginModel)}. */
  public static LoginContract.Model proxyProvideLoginModel(LoginModule instance, LoginModel model) {
    return instance.provideLoginModel(model);
  }
}
