/*
 * Builds a ThetaMModel on every get() call. It reads the repository manager, Gson and Application
 * from their providers, constructs the model, and runs the members injector over it before
 * returning it. The static create() only wraps the four arguments in a new factory, and the
 * constructor only stores them.
 */
package com.jalnevo.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThetaMModel_Factory implements Factory<ThetaMModel> {
  private final MembersInjector<ThetaMModel> thetaMModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ThetaMModel_Factory(
      MembersInjector<ThetaMModel> thetaMModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.thetaMModelMembersInjector = thetaMModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThetaMModel get() {
    // No instance is cached here, so each call constructs a new model and queries all three
    // providers again, in constructor parameter order.
    return MembersInjectors.injectMembers(
        thetaMModelMembersInjector,
        new ThetaMModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<ThetaMModel> create(
      MembersInjector<ThetaMModel> thetaMModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ThetaMModel_Factory(
        thetaMModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
