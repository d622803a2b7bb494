/*
 * Supplies SimplifiedOperationModel to Dagger. Four collaborators are captured at construction: a
 * members injector and providers for the repository manager, Gson and Application. Every get()
 * resolves the three providers, constructs a fresh model with them, performs member injection and
 * returns it. The factory holds no model of its own, so each call yields a new object.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SimplifiedOperationModel_Factory implements Factory<SimplifiedOperationModel> {
  private final MembersInjector<SimplifiedOperationModel> simplifiedOperationModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SimplifiedOperationModel_Factory(
      MembersInjector<SimplifiedOperationModel> simplifiedOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Nothing is resolved here; each provider is consulted only when get() runs.
    this.simplifiedOperationModelMembersInjector = simplifiedOperationModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SimplifiedOperationModel get() {
    // Member injection is applied to the new instance before it is returned, so no caller ever
    // sees a half-injected model.
    return MembersInjectors.injectMembers(
        simplifiedOperationModelMembersInjector,
        new SimplifiedOperationModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Convenience creator with the same parameters as the constructor; it invokes no provider.
   */
  public static Factory<SimplifiedOperationModel> create(
      MembersInjector<SimplifiedOperationModel> simplifiedOperationModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SimplifiedOperationModel_Factory(
        simplifiedOperationModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
