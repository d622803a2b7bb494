/*
 * Supplies FactorySkyOperationModel objects to Dagger. create wraps a members injector and the
 * repository manager, Gson and Application providers in a factory object. Each get() call reads
 * all three providers, builds a new model with those values, and hands it to the members injector,
 * which returns the same object once its injected members are set. Nothing is stored between
 * calls, so two get() calls give two separate models.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FactorySkyOperationModel_Factory implements Factory<FactorySkyOperationModel> {
  /**
   * Applied to each model right after construction, as the last step before get() returns it.
   */
  private final MembersInjector<FactorySkyOperationModel> factorySkyOperationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FactorySkyOperationModel_Factory(
      MembersInjector<FactorySkyOperationModel> factorySkyOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.factorySkyOperationModelMembersInjector = factorySkyOperationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FactorySkyOperationModel get() {
    // The arguments are read in the order repository manager, Gson, Application, which matches the
    // model's constructor parameters.
    return MembersInjectors.injectMembers(factorySkyOperationModelMembersInjector, new FactorySkyOperationModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FactorySkyOperationModel> create(
      MembersInjector<FactorySkyOperationModel> factorySkyOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FactorySkyOperationModel_Factory(factorySkyOperationModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
