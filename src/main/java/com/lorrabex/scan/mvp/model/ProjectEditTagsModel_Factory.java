/*
 * Supplies ProjectEditTagsModel objects to Dagger. A members injector and providers for the
 * repository manager, Gson and Application are stored at creation. Each get constructs a new model
 * from one value per provider, taken in constructor order, then hands it to the members injector,
 * which fills injectable members and returns the same instance.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectEditTagsModel_Factory implements Factory<ProjectEditTagsModel> {
  /**
   * Finishes each model after construction, before get returns it.
   */
  private final MembersInjector<ProjectEditTagsModel> projectEditTagsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProjectEditTagsModel_Factory(
      MembersInjector<ProjectEditTagsModel> projectEditTagsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.projectEditTagsModelMembersInjector = projectEditTagsModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProjectEditTagsModel get() {
    // Construction happens first, as the argument to injectMembers, so member injection never sees
    // a partly built model.
    return MembersInjectors.injectMembers(
        projectEditTagsModelMembersInjector,
        new ProjectEditTagsModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Builds a new factory from the four inputs. No validation is done here, so a null provider
   * fails only when get is called.
   */
  public static Factory<ProjectEditTagsModel> create(
      MembersInjector<ProjectEditTagsModel> projectEditTagsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProjectEditTagsModel_Factory(
        projectEditTagsModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
