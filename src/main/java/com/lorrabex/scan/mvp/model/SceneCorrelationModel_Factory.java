/*
 * Creates SceneCorrelationModel instances for Dagger's graph. The constructor captures a members
 * injector and providers for the repository manager, Gson and Application. get() resolves those
 * providers, passes the results to the model constructor in that order, applies member injection
 * and returns the injected model. Each call produces a distinct model object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SceneCorrelationModel_Factory implements Factory<SceneCorrelationModel> {
  private final MembersInjector<SceneCorrelationModel> sceneCorrelationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SceneCorrelationModel_Factory(
      MembersInjector<SceneCorrelationModel> sceneCorrelationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // All four collaborators are stored as given; none is checked or resolved here.
    this.sceneCorrelationModelMembersInjector = sceneCorrelationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SceneCorrelationModel get() {
    // Construction happens before injectMembers, so injected members are filled in only after the
    // constructor has set the repository manager, Gson and Application.
    return MembersInjectors.injectMembers(
        sceneCorrelationModelMembersInjector,
        new SceneCorrelationModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Wraps the same four arguments in a new factory; no provider is called until get().
   */
  public static Factory<SceneCorrelationModel> create(
      MembersInjector<SceneCorrelationModel> sceneCorrelationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SceneCorrelationModel_Factory(
        sceneCorrelationModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
