/*
 * Produces the RegisterAccountContract.Model by first taking a RegisterAccountModel from its
 * provider and then passing it through RegisterAccountModule. The static create builds an
 * instance. The proxy calls the module directly and skips the null check done in get.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
import com.lorrabex.scan.mvp.model.RegisterAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterAccountModule_ProvideRegisterAccountModelFactory
    implements Factory<RegisterAccountContract.Model> {
  private final RegisterAccountModule module;

  /**
   * Asked once per get call, so whether each call yields a new or a shared model depends on the
   * provider supplied.
   */
  private final Provider<RegisterAccountModel> modelProvider;

  public RegisterAccountModule_ProvideRegisterAccountModelFactory(
      RegisterAccountModule module, Provider<RegisterAccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterAccountContract.Model get() {
    // The provider is read before the module is called, and a null coming back from the module
    // throws here with the message below.
    return Preconditions.checkNotNull(
        module.provideRegisterAccountModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterAccountContract.Model> create(
      RegisterAccountModule module, Provider<RegisterAccountModel> modelProvider) {
    return new RegisterAccountModule_ProvideRegisterAccountModelFactory(module, modelProvider);
  }

  /** Proxies {@link RegisterAccountModule#provideRegisterAccountModel(RegisterAccountModel)}. */
  public static RegisterAccountContract.Model proxyProvideRegisterAccountModel(
      RegisterAccountModule instance, RegisterAccountModel model) {
    return instance.provideRegisterAccountModel(model);
  }
}
