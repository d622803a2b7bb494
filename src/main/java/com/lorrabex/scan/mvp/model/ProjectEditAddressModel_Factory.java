/*
 * Creates ProjectEditAddressModel instances from three providers and a members injector. The
 * constructor and create only store those inputs. Work happens in get, which reads each provider
 * once, constructs a new model with the repository manager, Gson and Application in that order,
 * and applies member injection before returning the model.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectEditAddressModel_Factory implements Factory<ProjectEditAddressModel> {
  /**
   * Run on each new model so any injected members are populated before it leaves get.
   */
  private final MembersInjector<ProjectEditAddressModel> projectEditAddressModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProjectEditAddressModel_Factory(
      MembersInjector<ProjectEditAddressModel> projectEditAddressModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.projectEditAddressModelMembersInjector = projectEditAddressModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProjectEditAddressModel get() {
    // Each call builds a distinct object. Whether the providers hand back shared dependencies is
    // decided by the providers themselves, not by this method.
    return MembersInjectors.injectMembers(
        projectEditAddressModelMembersInjector,
        new ProjectEditAddressModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator that returns a new factory around the same four inputs the constructor takes.
   */
  public static Factory<ProjectEditAddressModel> create(
      MembersInjector<ProjectEditAddressModel> projectEditAddressModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProjectEditAddressModel_Factory(
        projectEditAddressModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
