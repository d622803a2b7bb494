/*
 * Produces ProjectEditAddressCusModel objects on demand. The four collaborators given to create
 * are stored as final fields. On every get, the repository manager, Gson and Application providers
 * are each queried once, a new model is constructed from the results, and the members injector
 * finishes the object before it is returned.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectEditAddressCusModel_Factory implements Factory<ProjectEditAddressCusModel> {
  /**
   * Completes each constructed model by running its member injection.
   */
  private final MembersInjector<ProjectEditAddressCusModel> projectEditAddressCusModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProjectEditAddressCusModel_Factory(
      MembersInjector<ProjectEditAddressCusModel> projectEditAddressCusModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.projectEditAddressCusModelMembersInjector = projectEditAddressCusModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProjectEditAddressCusModel get() {
    // Because the constructor call is the argument to injectMembers, construction always happens
    // before member injection, and the repository manager provider is read first.
    return MembersInjectors.injectMembers(
        projectEditAddressCusModelMembersInjector,
        new ProjectEditAddressCusModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Convenience creator returning the Factory interface, equivalent to calling the constructor
   * with the same four arguments.
   */
  public static Factory<ProjectEditAddressCusModel> create(
      MembersInjector<ProjectEditAddressCusModel> projectEditAddressCusModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProjectEditAddressCusModel_Factory(
        projectEditAddressCusModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
