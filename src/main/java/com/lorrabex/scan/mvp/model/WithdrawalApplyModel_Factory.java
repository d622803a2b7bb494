/*
 * Produces WithdrawalApplyModel objects for the Dagger graph. It keeps one members injector and
 * three providers. On each get, it constructs a model from the providers' current values, and the
 * injector then completes it before return. Because providers are stored rather than values, each
 * dependency is looked up again on every get.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalApplyModel_Factory implements Factory<WithdrawalApplyModel> {
  /**
   * Runs after the constructor on every object get returns.
   */
  private final MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalApplyModel_Factory(
      MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.withdrawalApplyModelMembersInjector = withdrawalApplyModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalApplyModel get() {
    // Constructs a fresh model on every call with no caching. Provider values are taken in
    // parameter order: repository manager, Gson, application. The members injector is then applied
    // before the model is handed back.
    return MembersInjectors.injectMembers(
        withdrawalApplyModelMembersInjector,
        new WithdrawalApplyModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor that returns the Factory interface.
   */
  public static Factory<WithdrawalApplyModel> create(
      MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalApplyModel_Factory(
        withdrawalApplyModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
