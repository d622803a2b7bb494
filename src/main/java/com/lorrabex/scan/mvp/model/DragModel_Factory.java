/*
 * Produces DragModel instances for Dagger. get() fetches a repository manager, Gson and
 * Application from the three providers, builds the model with them, and passes the new object
 * through the members injector before returning it. The static create method forwards to the
 * constructor unchanged.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DragModel_Factory implements Factory<DragModel> {
  private final MembersInjector<DragModel> dragModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the collaborators only. No provider is called at this point.
   */
  public DragModel_Factory(
      MembersInjector<DragModel> dragModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.dragModelMembersInjector = dragModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call constructs a fresh model, because no instance is remembered. Member injection
   * follows the constructor.
   */
  @Override
  public DragModel get() {
    return MembersInjectors.injectMembers(
        dragModelMembersInjector,
        new DragModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<DragModel> create(
      MembersInjector<DragModel> dragModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DragModel_Factory(
        dragModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
