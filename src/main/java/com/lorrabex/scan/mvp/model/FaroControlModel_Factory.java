/*
 * Creates FaroControlModel objects on Dagger's behalf. The static create method stores a members
 * injector and three providers. Each get() call takes a repository manager, a Gson and an
 * Application from the providers, constructs the model with them, and runs member injection on the
 * result before returning it. No instance is kept here, so every call yields a new model.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FaroControlModel_Factory implements Factory<FaroControlModel> {
  /**
   * Used after the constructor, so members injected through it are set only once the object
   * exists.
   */
  private final MembersInjector<FaroControlModel> faroControlModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FaroControlModel_Factory(
      MembersInjector<FaroControlModel> faroControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.faroControlModelMembersInjector = faroControlModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaroControlModel get() {
    // Each provider is called once per get() call, in constructor-parameter order.
    return MembersInjectors.injectMembers(faroControlModelMembersInjector, new FaroControlModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FaroControlModel> create(
      MembersInjector<FaroControlModel> faroControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FaroControlModel_Factory(faroControlModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
