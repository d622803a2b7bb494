/*
 * Builds WithdrawalRecordsModel objects for Dagger. The constructor stores the members injector
 * and three providers without calling them. Each get call pulls current values from the providers,
 * constructs the model and runs member injection on it. The static create takes the same four
 * arguments and simply returns a new factory.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalRecordsModel_Factory implements Factory<WithdrawalRecordsModel> {
  /**
   * Run on each new model after its constructor, before get returns it.
   */
  private final MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalRecordsModel_Factory(
      MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.withdrawalRecordsModelMembersInjector = withdrawalRecordsModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalRecordsModel get() {
    // A new model is created on every call. Any reuse must come from outside this factory. The
    // providers are asked in constructor-parameter order: repository manager, Gson, then
    // application.
    return MembersInjectors.injectMembers(
        withdrawalRecordsModelMembersInjector,
        new WithdrawalRecordsModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Same effect as the public constructor. It returns the instance typed as a Factory.
   */
  public static Factory<WithdrawalRecordsModel> create(
      MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalRecordsModel_Factory(
        withdrawalRecordsModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
