/*
 * Assembles ProjectDownloadModel instances for Dagger from five inputs: a members injector and
 * providers for the repository manager, Gson, Application and AlpcerApi. Each get call reads every
 * provider once, in constructor-argument order, passes the results to the four-argument
 * constructor, and then applies member injection. The provider order must match the constructor's
 * parameter order, because each provider feeds one positional argument.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.retrofit.AlpcerApi;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectDownloadModel_Factory implements Factory<ProjectDownloadModel> {
  private final MembersInjector<ProjectDownloadModel> projectDownloadModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Source of the AlpcerApi that the built model uses for its remote project requests.
   */
  private final Provider<AlpcerApi> alpcerApiProvider;

  public ProjectDownloadModel_Factory(
      MembersInjector<ProjectDownloadModel> projectDownloadModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.projectDownloadModelMembersInjector = projectDownloadModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public ProjectDownloadModel get() {
    // Four providers are read here, ending with the AlpcerApi provider. Member injection runs on
    // the finished object, and that same object is returned.
    return MembersInjectors.injectMembers(
        projectDownloadModelMembersInjector,
        new ProjectDownloadModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static factory method that mirrors the five-argument constructor exactly. The argument order
   * here must stay aligned with the constructor's parameter order.
   */
  public static Factory<ProjectDownloadModel> create(
      MembersInjector<ProjectDownloadModel> projectDownloadModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new ProjectDownloadModel_Factory(
        projectDownloadModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider,
        alpcerApiProvider);
  }
}
