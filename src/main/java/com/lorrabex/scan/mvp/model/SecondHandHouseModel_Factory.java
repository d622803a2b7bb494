/*
 * Dagger factory for SecondHandHouseModel. It stores a members injector and providers for the
 * three constructor arguments. get() resolves each provider, creates the model, runs the injector
 * over it and returns the result. No instance is retained, so repeated get() calls give different
 * models unless scoping is applied outside this factory.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SecondHandHouseModel_Factory implements Factory<SecondHandHouseModel> {
  private final MembersInjector<SecondHandHouseModel> secondHandHouseModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SecondHandHouseModel_Factory(
      MembersInjector<SecondHandHouseModel> secondHandHouseModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Providers are kept unresolved so that values are fetched lazily on each get() rather than
    // once here.
    this.secondHandHouseModelMembersInjector = secondHandHouseModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecondHandHouseModel get() {
    // injectMembers hands back the same object after injecting it, so the caller receives the
    // constructed model.
    return MembersInjectors.injectMembers(
        secondHandHouseModelMembersInjector,
        new SecondHandHouseModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator equivalent to calling the constructor directly.
   */
  public static Factory<SecondHandHouseModel> create(
      MembersInjector<SecondHandHouseModel> secondHandHouseModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SecondHandHouseModel_Factory(
        secondHandHouseModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
