/*
 * Produces StandingPositionDetailModel for Dagger's graph. A members injector and providers for
 * the repository manager, Gson and Application are captured at construction. Every get() resolves
 * the providers in constructor order, creates the model, runs member injection on it and returns
 * that object. Because nothing is retained, repeated calls produce separate models, and any single
 * shared instance must be arranged by scoping outside this class.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StandingPositionDetailModel_Factory implements Factory<StandingPositionDetailModel> {
  private final MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public StandingPositionDetailModel_Factory(
      MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The four collaborators are stored unresolved, so get() always reads current provider values
    // rather than ones captured here.
    this.standingPositionDetailModelMembersInjector = standingPositionDetailModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StandingPositionDetailModel get() {
    // Construction must precede injectMembers, since the injector needs an existing object; the
    // injected instance is what gets returned.
    return MembersInjectors.injectMembers(
        standingPositionDetailModelMembersInjector,
        new StandingPositionDetailModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator mirroring the constructor; no provider is invoked until get().
   */
  public static Factory<StandingPositionDetailModel> create(
      MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new StandingPositionDetailModel_Factory(
        standingPositionDetailModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
