/*
 * Supplies LocationControlModel objects to Dagger. The three constructor dependencies are fetched
 * from providers at get() time, and a members injector is then applied to the constructed model.
 * create() is a static shorthand for the constructor. No instance is cached here, so each get()
 * builds a new model.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationControlModel_Factory implements Factory<LocationControlModel> {
  /**
   * Runs on the finished model inside get(), after the constructor has stored its three
   * dependencies.
   */
  private final MembersInjector<LocationControlModel> locationControlModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocationControlModel_Factory(
      MembersInjector<LocationControlModel> locationControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.locationControlModelMembersInjector = locationControlModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The order matters: the constructor must finish before injectMembers can run on the object, and
   * the injector's return value is what the caller receives.
   */
  @Override
  public LocationControlModel get() {
    return MembersInjectors.injectMembers(
        locationControlModelMembersInjector,
        new LocationControlModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Keeps the four arguments in the same order as the constructor.
   */
  public static Factory<LocationControlModel> create(
      MembersInjector<LocationControlModel> locationControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocationControlModel_Factory(
        locationControlModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
