/*
 * Supplies PlanFaroStandModel objects to Dagger. The static create method bundles one members
 * injector and three providers into a factory. Each get call reads a repository manager, Gson and
 * Application from those providers, builds a new model from them, and runs the members injector on
 * it before returning it. The factory keeps no other state, so each get call builds a separate
 * model object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanFaroStandModel_Factory implements Factory<PlanFaroStandModel> {
  /**
   * Runs field and method injection on a model after its constructor has finished.
   */
  private final MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PlanFaroStandModel_Factory(
      MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.planFaroStandModelMembersInjector = planFaroStandModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlanFaroStandModel get() {
    // The providers are read left to right in argument order: repository manager, then Gson, then
    // Application. Member injection runs only after the constructor returns, and injectMembers
    // gives back that same instance.
    return MembersInjectors.injectMembers(
        planFaroStandModelMembersInjector,
        new PlanFaroStandModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor, with the result typed as Factory so callers depend only
   * on the interface.
   */
  public static Factory<PlanFaroStandModel> create(
      MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PlanFaroStandModel_Factory(
        planFaroStandModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
