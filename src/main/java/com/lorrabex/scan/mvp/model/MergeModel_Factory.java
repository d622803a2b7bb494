/*
 * Produces MergeModel instances for Dagger. The constructor receives the repository manager, Gson
 * and Application, each taken from its provider when get() is called. The result then goes through
 * the members injector before it is returned. create() and the constructor build identical
 * factories.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MergeModel_Factory implements Factory<MergeModel> {
  /**
   * Applied to each MergeModel after the constructor has run.
   */
  private final MembersInjector<MergeModel> mergeModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MergeModel_Factory(
      MembersInjector<MergeModel> mergeModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.mergeModelMembersInjector = mergeModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call constructs a separate MergeModel; providers are queried in argument order.
   */
  @Override
  public MergeModel get() {
    return MembersInjectors.injectMembers(
        mergeModelMembersInjector,
        new MergeModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Passes all four arguments straight to the constructor.
   */
  public static Factory<MergeModel> create(
      MembersInjector<MergeModel> mergeModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MergeModel_Factory(
        mergeModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
