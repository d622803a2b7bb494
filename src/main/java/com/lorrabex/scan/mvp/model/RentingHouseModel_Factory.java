/*
 * Builds RentingHouseModel for Dagger. create() or the constructor stores three argument providers
 * and a members injector. Each get() reads the providers in constructor order (repository manager,
 * Gson, Application), constructs the model, injects its members and returns that same object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RentingHouseModel_Factory implements Factory<RentingHouseModel> {
  private final MembersInjector<RentingHouseModel> rentingHouseModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RentingHouseModel_Factory(
      MembersInjector<RentingHouseModel> rentingHouseModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.rentingHouseModelMembersInjector = rentingHouseModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached: every call runs the three providers again and constructs a new model. A
   * single shared instance per activity therefore has to come from scoping outside this method.
   */
  @Override
  public RentingHouseModel get() {
    return MembersInjectors.injectMembers(
        rentingHouseModelMembersInjector,
        new RentingHouseModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Only stores the arguments; the providers are not touched until get().
   */
  public static Factory<RentingHouseModel> create(
      MembersInjector<RentingHouseModel> rentingHouseModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RentingHouseModel_Factory(
        rentingHouseModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
