/*
 * Supplies DrawXyNewModel objects to Dagger. Each get() draws a repository manager, Gson and
 * Application from the providers, builds the model, and hands it to the members injector, which
 * returns it. create() builds the factory from the same four arguments in the same order.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DrawXyNewModel_Factory implements Factory<DrawXyNewModel> {
  private final MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the injector and providers. None is called until a model is requested.
   */
  public DrawXyNewModel_Factory(
      MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.drawXyNewModelMembersInjector = drawXyNewModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No caching takes place here, so every call yields a new model built with current provider
   * values.
   */
  @Override
  public DrawXyNewModel get() {
    return MembersInjectors.injectMembers(
        drawXyNewModelMembersInjector,
        new DrawXyNewModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<DrawXyNewModel> create(
      MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DrawXyNewModel_Factory(
        drawXyNewModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
