/*
 * Builds AccountSettingsPresenter instances for Dagger from three providers and a members
 * injector. Each get call asks every provider for a value and constructs the presenter with the
 * API, view and application in that order. It then runs the members injector on the presenter
 * before returning it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountSettingsPresenter_Factory implements Factory<AccountSettingsPresenter> {
  private final MembersInjector<AccountSettingsPresenter> accountSettingsPresenterMembersInjector;
  private final Provider<AlpcerApi> alpcerApiProvider;
  private final Provider<AccountSettingsContract.View> rootViewProvider;
  private final Provider<Application> applicationProvider;
  /**
   * Only stores the providers. Nothing is resolved until get is called, so a provider that fails
   * only fails inside get.
   */
  public AccountSettingsPresenter_Factory(MembersInjector<AccountSettingsPresenter> accountSettingsPresenterMembersInjector, Provider<AlpcerApi> alpcerApiProvider, Provider<AccountSettingsContract.View> rootViewProvider, Provider<Application> applicationProvider) {
    this.accountSettingsPresenterMembersInjector = accountSettingsPresenterMembersInjector;
    this.alpcerApiProvider = alpcerApiProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountSettingsPresenter get() {
    // The members injector runs after construction, so any injected fields are set only after the
    // constructor body has finished. A new presenter is built on every call.
    return MembersInjectors.injectMembers(accountSettingsPresenterMembersInjector, new AccountSettingsPresenter(alpcerApiProvider.get(), rootViewProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that wraps the arguments in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<AccountSettingsPresenter> create(MembersInjector<AccountSettingsPresenter> accountSettingsPresenterMembersInjector, Provider<AlpcerApi> alpcerApiProvider, Provider<AccountSettingsContract.View> rootViewProvider, Provider<Application> applicationProvider) {
    return new AccountSettingsPresenter_Factory(accountSettingsPresenterMembersInjector, alpcerApiProvider, rootViewProvider, applicationProvider);
  }
}
