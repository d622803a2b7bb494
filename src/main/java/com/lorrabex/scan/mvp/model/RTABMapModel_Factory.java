/*
 * Creates RTABMapModel instances for Dagger. It stores a members injector and providers for the
 * repository manager, Gson and Application. On each get, it reads those providers once each,
 * builds a new model from the results, runs member injection on it, and returns that object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RTABMapModel_Factory implements Factory<RTABMapModel> {
  /**
   * Applies member injection to each constructed RTABMapModel.
   */
  private final MembersInjector<RTABMapModel> rTABMapModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RTABMapModel_Factory(
      MembersInjector<RTABMapModel> rTABMapModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.rTABMapModelMembersInjector = rTABMapModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RTABMapModel get() {
    // The providers are read in argument order, and member injection follows construction, so
    // injected members are set only after the constructor has stored its fields.
    return MembersInjectors.injectMembers(
        rTABMapModelMembersInjector,
        new RTABMapModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Returns a new factory around the given injector and providers, equivalent to the public
   * constructor.
   */
  public static Factory<RTABMapModel> create(
      MembersInjector<RTABMapModel> rTABMapModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RTABMapModel_Factory(
        rTABMapModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
