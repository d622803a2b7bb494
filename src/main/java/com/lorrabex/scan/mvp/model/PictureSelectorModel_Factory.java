/*
 * Builds PictureSelectorModel instances for Dagger. Each get() fetches the repository manager,
 * Gson and Application from their providers and constructs a new model. It then passes the model
 * through the members injector and returns the result. create() offers the same construction as a
 * static method.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PictureSelectorModel_Factory implements Factory<PictureSelectorModel> {
  /**
   * Invoked on every new PictureSelectorModel after its constructor returns.
   */
  private final MembersInjector<PictureSelectorModel> pictureSelectorModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PictureSelectorModel_Factory(
      MembersInjector<PictureSelectorModel> pictureSelectorModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.pictureSelectorModelMembersInjector = pictureSelectorModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No earlier instance is reused; the three providers are queried left to right for each new
   * object.
   */
  @Override
  public PictureSelectorModel get() {
    return MembersInjectors.injectMembers(
        pictureSelectorModelMembersInjector,
        new PictureSelectorModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Delegates directly to the constructor with its four arguments.
   */
  public static Factory<PictureSelectorModel> create(
      MembersInjector<PictureSelectorModel> pictureSelectorModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PictureSelectorModel_Factory(
        pictureSelectorModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
