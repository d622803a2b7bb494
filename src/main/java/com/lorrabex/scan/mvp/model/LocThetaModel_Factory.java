/*
 * Dagger factory for LocThetaModel. get() asks each of the three providers for a value, constructs
 * the model with them and runs the stored members injector on the result before returning it. The
 * providers are queried on every call, so their own scoping decides whether dependencies are
 * shared.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocThetaModel_Factory implements Factory<LocThetaModel> {
  /**
   * Used by get() once the constructor returns; injection through it cannot happen earlier because
   * the object does not exist yet.
   */
  private final MembersInjector<LocThetaModel> locThetaModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocThetaModel_Factory(
      MembersInjector<LocThetaModel> locThetaModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.locThetaModelMembersInjector = locThetaModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns whatever MembersInjectors.injectMembers hands back for the object just constructed.
   */
  @Override
  public LocThetaModel get() {
    return MembersInjectors.injectMembers(
        locThetaModelMembersInjector,
        new LocThetaModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<LocThetaModel> create(
      MembersInjector<LocThetaModel> locThetaModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocThetaModel_Factory(
        locThetaModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
