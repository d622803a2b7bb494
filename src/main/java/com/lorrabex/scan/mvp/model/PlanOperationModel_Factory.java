/*
 * Builds PlanOperationModel objects on request. create or the constructor captures a members
 * injector plus providers for the repository manager, Gson and Application. get then pulls one
 * value from each provider, constructs the model with them in that order, and runs member
 * injection before handing the model out. No state is shared between calls beyond the stored
 * providers.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanOperationModel_Factory implements Factory<PlanOperationModel> {
  /**
   * Applied after construction so any injected fields are set before callers see the model.
   */
  private final MembersInjector<PlanOperationModel> planOperationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PlanOperationModel_Factory(
      MembersInjector<PlanOperationModel> planOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.planOperationModelMembersInjector = planOperationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlanOperationModel get() {
    // injectMembers returns its argument, so the caller receives exactly the object that was
    // constructed here.
    return MembersInjectors.injectMembers(
        planOperationModelMembersInjector,
        new PlanOperationModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Returns a new factory each time it is called. Two calls with the same inputs produce two
   * independent factories.
   */
  public static Factory<PlanOperationModel> create(
      MembersInjector<PlanOperationModel> planOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PlanOperationModel_Factory(
        planOperationModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
