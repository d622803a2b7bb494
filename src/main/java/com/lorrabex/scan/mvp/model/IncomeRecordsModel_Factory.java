/*
 * Supplies IncomeRecordsModel objects to Dagger. The static create method wraps a members injector
 * and three providers. Each get() call takes a repository manager, a Gson and an Application from
 * those providers, passes them to a new model's constructor, and then lets the members injector
 * finish the object, which is returned. The factory holds no model, so separate calls yield
 * separate instances.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IncomeRecordsModel_Factory implements Factory<IncomeRecordsModel> {
  /**
   * Applied after construction, so injected members are not available inside the model's
   * constructor.
   */
  private final MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IncomeRecordsModel_Factory(
      MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.incomeRecordsModelMembersInjector = incomeRecordsModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IncomeRecordsModel get() {
    // Each provider is called once per get() call, in constructor-parameter order.
    return MembersInjectors.injectMembers(incomeRecordsModelMembersInjector, new IncomeRecordsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<IncomeRecordsModel> create(
      MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new IncomeRecordsModel_Factory(incomeRecordsModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
