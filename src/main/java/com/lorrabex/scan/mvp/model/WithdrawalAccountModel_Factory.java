/*
 * Creates WithdrawalAccountModel objects for Dagger. The constructor only stores the injector and
 * three providers. All real work happens in get, which pulls one value from each provider,
 * constructs the model and then runs member injection on it. The static create is a factory method
 * with the same parameters as the constructor.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalAccountModel_Factory implements Factory<WithdrawalAccountModel> {
  /**
   * Applied to each newly constructed model, so member injection never sees a half-built object.
   */
  private final MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalAccountModel_Factory(
      MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.withdrawalAccountModelMembersInjector = withdrawalAccountModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalAccountModel get() {
    // A new model is built on every call, and nothing is reused. Scoping, if any, must come from
    // whoever wraps this factory. Provider values are fetched in the order the constructor
    // declares its parameters.
    return MembersInjectors.injectMembers(
        withdrawalAccountModelMembersInjector,
        new WithdrawalAccountModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Gives the same result as new WithdrawalAccountModel_Factory with these four arguments.
   */
  public static Factory<WithdrawalAccountModel> create(
      MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalAccountModel_Factory(
        withdrawalAccountModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
