/*
 * Makes HousingInfoModel objects for Dagger. create keeps a members injector and the providers for
 * the repository manager, Gson and Application. Each get() call pulls one value from each
 * provider, builds a model with them, and runs member injection on it before returning it. Nothing
 * is retained between calls, so each get() returns a different model.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HousingInfoModel_Factory implements Factory<HousingInfoModel> {
  /**
   * Runs only once the constructor has finished, as the last step of get().
   */
  private final MembersInjector<HousingInfoModel> housingInfoModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HousingInfoModel_Factory(
      MembersInjector<HousingInfoModel> housingInfoModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.housingInfoModelMembersInjector = housingInfoModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HousingInfoModel get() {
    // The providers are asked again on every call, in constructor-argument order, so this factory
    // keeps none of their values.
    return MembersInjectors.injectMembers(housingInfoModelMembersInjector, new HousingInfoModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<HousingInfoModel> create(
      MembersInjector<HousingInfoModel> housingInfoModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HousingInfoModel_Factory(housingInfoModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
