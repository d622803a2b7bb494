/*
 * Gives Dagger FaroFileModel objects. create stores a members injector plus the repository
 * manager, Gson and Application providers. On each get() call the three providers are read, their
 * values go into a new model's constructor, and the members injector finishes the object before it
 * is returned. Because no instance is held, repeated get() calls produce distinct models.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FaroFileModel_Factory implements Factory<FaroFileModel> {
  /**
   * Runs after construction, as the final step of get().
   */
  private final MembersInjector<FaroFileModel> faroFileModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FaroFileModel_Factory(
      MembersInjector<FaroFileModel> faroFileModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.faroFileModelMembersInjector = faroFileModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaroFileModel get() {
    // The providers are queried afresh on every call and feed the constructor in its parameter
    // order.
    return MembersInjectors.injectMembers(faroFileModelMembersInjector, new FaroFileModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FaroFileModel> create(
      MembersInjector<FaroFileModel> faroFileModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FaroFileModel_Factory(faroFileModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
