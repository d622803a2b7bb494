/*
 * Supplies FactoryProjectSettingModel objects through Dagger's Factory interface. Each get() asks
 * the providers for a repository manager, Gson and Application, constructs the model with them,
 * and runs the result through the members injector before returning it. create() is a static
 * equivalent of the constructor, taking the same four arguments.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FactoryProjectSettingModel_Factory implements Factory<FactoryProjectSettingModel> {
  private final MembersInjector<FactoryProjectSettingModel> factoryProjectSettingModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the members injector and the three providers. No provider is invoked until get() runs.
   */
  public FactoryProjectSettingModel_Factory(
      MembersInjector<FactoryProjectSettingModel> factoryProjectSettingModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.factoryProjectSettingModelMembersInjector = factoryProjectSettingModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new instance per call, because the factory holds no cached model. The constructor
   * runs before members injection.
   */
  @Override
  public FactoryProjectSettingModel get() {
    return MembersInjectors.injectMembers(
        factoryProjectSettingModelMembersInjector,
        new FactoryProjectSettingModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FactoryProjectSettingModel> create(
      MembersInjector<FactoryProjectSettingModel> factoryProjectSettingModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FactoryProjectSettingModel_Factory(
        factoryProjectSettingModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
