/*
 * Builds FactoryOperationModel instances for Dagger. get() reads a repository manager, Gson and
 * Application from the three stored providers, calls the model's injecting constructor, and then
 * lets the members injector process the new object before it is returned. The static create method
 * forwards its four arguments straight to the constructor.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FactoryOperationModel_Factory implements Factory<FactoryOperationModel> {
  private final MembersInjector<FactoryOperationModel> factoryOperationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Records the four collaborators without using them. Providers are only consulted in get().
   */
  public FactoryOperationModel_Factory(
      MembersInjector<FactoryOperationModel> factoryOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.factoryOperationModelMembersInjector = factoryOperationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Produces a separate model on each call, since nothing is cached. Providers are queried in
   * constructor-parameter order, and injection of members comes last.
   */
  @Override
  public FactoryOperationModel get() {
    return MembersInjectors.injectMembers(
        factoryOperationModelMembersInjector,
        new FactoryOperationModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FactoryOperationModel> create(
      MembersInjector<FactoryOperationModel> factoryOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FactoryOperationModel_Factory(
        factoryOperationModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
