/*
 * Creates IncomesModel objects for Dagger. create stores a members injector together with the
 * repository manager, Gson and Application providers. On each get() call the three providers are
 * read, a new model is built from their values, and the members injector runs on it before it is
 * returned. No instance is kept, so every call returns a fresh model.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IncomesModel_Factory implements Factory<IncomesModel> {
  /**
   * Runs on each model only after its constructor has returned.
   */
  private final MembersInjector<IncomesModel> incomesModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IncomesModel_Factory(MembersInjector<IncomesModel> incomesModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.incomesModelMembersInjector = incomesModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IncomesModel get() {
    // The providers are queried on every call and feed the constructor in the order of its
    // parameters.
    return MembersInjectors.injectMembers(incomesModelMembersInjector, new IncomesModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<IncomesModel> create(
      MembersInjector<IncomesModel> incomesModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new IncomesModel_Factory(incomesModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
