/*
 * Builds FactorySettingsModel objects for Dagger. The static create method wraps a members
 * injector and three providers in a new factory. Each get() call takes a repository manager, a
 * Gson and an Application from those providers, passes them to the model's constructor, and then
 * runs the members injector on the new object before returning it. The factory keeps no model of
 * its own, so every get() call returns a fresh instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FactorySettingsModel_Factory implements Factory<FactorySettingsModel> {
  /**
   * Runs only after the constructor returns, so any field it sets is not yet there while the
   * constructor runs.
   */
  private final MembersInjector<FactorySettingsModel> factorySettingsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FactorySettingsModel_Factory(
      MembersInjector<FactorySettingsModel> factorySettingsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.factorySettingsModelMembersInjector = factorySettingsModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FactorySettingsModel get() {
    // The providers are asked again on every call, in constructor-argument order, so this factory
    // caches none of their results.
    return MembersInjectors.injectMembers(factorySettingsModelMembersInjector, new FactorySettingsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FactorySettingsModel> create(
      MembersInjector<FactorySettingsModel> factorySettingsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FactorySettingsModel_Factory(factorySettingsModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
