/*
 * Dagger factory for AccountSettingsContract.Model. The component calls get(), which takes an
 * AccountSettingsModel from modelProvider and passes it through
 * AccountSettingsModule.provideAccountSettingsModel. create() builds the factory from a module and
 * provider, and the static proxy calls the same module method directly, with no null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.mvp.model.AccountSettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSettingsModule_ProvideAccountSettingsModelFactory implements Factory<AccountSettingsContract.Model> {
  private final AccountSettingsModule module;

  /**
   * Source of the concrete model; it is queried once for each get() call.
   */
  private final Provider<AccountSettingsModel> modelProvider;

  public AccountSettingsModule_ProvideAccountSettingsModelFactory(AccountSettingsModule module,
      Provider<AccountSettingsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountSettingsContract.Model get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so a
    // null never reaches the injected field.
    return Preconditions.checkNotNull(module.provideAccountSettingsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettingsContract.Model> create(AccountSettingsModule module,
      Provider<AccountSettingsModel> modelProvider) {
    return new AccountSettingsModule_ProvideAccountSettingsModelFactory(module, modelProvider);
  }

  /** Proxies {@link AccountSettingsModule#provideAccountSettingsModel(AccountSettingsModel)}. */
  public static AccountSettingsContract.Model proxyProvideAccountSettingsModel(
      AccountSettingsModule instance, AccountSettingsModel model) {
    return instance.provideAccountSettingsModel(model);
  }
}
