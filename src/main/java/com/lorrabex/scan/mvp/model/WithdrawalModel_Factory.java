/*
 * Gives Dagger a way to build WithdrawalModel objects. The providers supply the repository
 * manager, Gson and application for the constructor. The members injector then finishes each new
 * object in get. create mirrors the constructor so the graph can obtain a Factory without naming
 * this class's constructor.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalModel_Factory implements Factory<WithdrawalModel> {
  /**
   * Applied to the model only after it has been fully constructed.
   */
  private final MembersInjector<WithdrawalModel> withdrawalModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalModel_Factory(
      MembersInjector<WithdrawalModel> withdrawalModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.withdrawalModelMembersInjector = withdrawalModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalModel get() {
    // Every call yields a different WithdrawalModel, since the factory caches nothing. The three
    // provider.get calls run in the same order as the constructor's parameters.
    return MembersInjectors.injectMembers(
        withdrawalModelMembersInjector,
        new WithdrawalModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Just forwards its four arguments to the constructor.
   */
  public static Factory<WithdrawalModel> create(
      MembersInjector<WithdrawalModel> withdrawalModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalModel_Factory(
        withdrawalModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
