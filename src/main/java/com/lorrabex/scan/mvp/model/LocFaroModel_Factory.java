/*
 * Builds LocFaroModel instances for Dagger. Each get() call takes the repository manager, Gson and
 * Application from their providers and passes them to the model's constructor. It then hands the
 * new object to the members injector and returns the result. create() only wraps the constructor,
 * so both ways of obtaining the factory behave the same.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocFaroModel_Factory implements Factory<LocFaroModel> {
  /**
   * Applied only after construction, so any field or method injection it performs sees a fully
   * built model.
   */
  private final MembersInjector<LocFaroModel> locFaroModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocFaroModel_Factory(
      MembersInjector<LocFaroModel> locFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.locFaroModelMembersInjector = locFaroModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a fresh model on every call. Java evaluates the arguments left to right, so the
   * repository provider is queried first and the application provider last.
   */
  @Override
  public LocFaroModel get() {
    return MembersInjectors.injectMembers(
        locFaroModelMembersInjector,
        new LocFaroModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static shorthand for the constructor; it takes the same four arguments in the same order.
   */
  public static Factory<LocFaroModel> create(
      MembersInjector<LocFaroModel> locFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocFaroModel_Factory(
        locFaroModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
