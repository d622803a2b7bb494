/*
 * Creates PlanLabelOperationModel instances for Dagger from a members injector and three
 * providers. The providers and injector come in through create or the constructor and are stored
 * unchanged. Each get call reads the repository manager, Gson and Application providers once,
 * constructs the model, and then lets the members injector fill any injectable members on that
 * object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanLabelOperationModel_Factory implements Factory<PlanLabelOperationModel> {
  /**
   * Injector applied to each freshly built model before get returns it.
   */
  private final MembersInjector<PlanLabelOperationModel> planLabelOperationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PlanLabelOperationModel_Factory(
      MembersInjector<PlanLabelOperationModel> planLabelOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.planLabelOperationModelMembersInjector = planLabelOperationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlanLabelOperationModel get() {
    // The constructor arguments are evaluated in order, so the repository manager provider is
    // asked first and the Application provider last. injectMembers returns the same object it was
    // given.
    return MembersInjectors.injectMembers(
        planLabelOperationModelMembersInjector,
        new PlanLabelOperationModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Wraps the four inputs in a new factory. It adds no caching, so scoping has to come from
   * whatever holds this factory.
   */
  public static Factory<PlanLabelOperationModel> create(
      MembersInjector<PlanLabelOperationModel> planLabelOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PlanLabelOperationModel_Factory(
        planLabelOperationModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
