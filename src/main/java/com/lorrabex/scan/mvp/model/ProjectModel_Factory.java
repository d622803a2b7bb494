/*
 * Produces ProjectModel objects on each get call. The three providers are queried in
 * constructor-argument order for the repository manager, Gson and Application. A new model is
 * constructed from them, and the stored members injector then completes it before it is returned.
 * create simply wraps the same four inputs.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectModel_Factory implements Factory<ProjectModel> {
  /**
   * Injector applied to each new ProjectModel once construction is done.
   */
  private final MembersInjector<ProjectModel> projectModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProjectModel_Factory(
      MembersInjector<ProjectModel> projectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.projectModelMembersInjector = projectModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProjectModel get() {
    // Returns the very object that was constructed, after member injection has run on it.
    return MembersInjectors.injectMembers(
        projectModelMembersInjector,
        new ProjectModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator that matches the constructor's parameter order.
   */
  public static Factory<ProjectModel> create(
      MembersInjector<ProjectModel> projectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProjectModel_Factory(
        projectModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
