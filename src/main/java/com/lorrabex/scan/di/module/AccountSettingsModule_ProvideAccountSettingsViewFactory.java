/*
 * Dagger factory that returns the View held by an AccountSettingsModule after a null check.
 * create() wraps a module, and the static proxy reads the same value without the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountSettingsModule_ProvideAccountSettingsViewFactory implements Factory<AccountSettingsContract.View> {
  private final AccountSettingsModule module;

  public AccountSettingsModule_ProvideAccountSettingsViewFactory(AccountSettingsModule module) {
    this.module = module;
  }

  @Override
  public AccountSettingsContract.View get() {
    // A module built with a null view throws NullPointerException here, so the fault shows up at
    // injection time and not at first use.
    return Preconditions.checkNotNull(module.provideAccountSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettingsContract.View> create(AccountSettingsModule module) {
    return new AccountSettingsModule_ProvideAccountSettingsViewFactory(module);
  }

  /** Proxies {@link AccountSettingsModule#provideAccountSettingsView()}. */
  public static AccountSettingsContract.View proxyProvideAccountSettingsView(
      AccountSettingsModule instance) {
    return instance.provideAccountSettingsView();
  }
}
