/*
 * Dagger factory for SiteNewModel. It stores a members injector plus providers for the repository
 * manager, Gson and Application. Each get() pulls one value from each provider, constructs the
 * model, injects its members and returns it. No result is cached, so every call gives a new
 * instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SiteNewModel_Factory implements Factory<SiteNewModel> {
  private final MembersInjector<SiteNewModel> siteNewModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SiteNewModel_Factory(
      MembersInjector<SiteNewModel> siteNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.siteNewModelMembersInjector = siteNewModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SiteNewModel get() {
    // The constructor runs first, then injectMembers processes the same object and returns it
    // unchanged in identity.
    return MembersInjectors.injectMembers(
        siteNewModelMembersInjector,
        new SiteNewModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static factory method; it only stores the four arguments in a new factory.
   */
  public static Factory<SiteNewModel> create(
      MembersInjector<SiteNewModel> siteNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SiteNewModel_Factory(
        siteNewModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
