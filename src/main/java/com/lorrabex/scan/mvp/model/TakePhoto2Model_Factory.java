/*
 * Builds TakePhoto2Model objects for Dagger's object graph. The three providers supply the
 * constructor arguments. The members injector then runs on the new object before it is returned.
 * create is only a static route to the constructor, and get is the one place an instance is made.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TakePhoto2Model_Factory implements Factory<TakePhoto2Model> {
  /**
   * Applied after the constructor finishes, so any member injection works on a fully built model.
   */
  private final MembersInjector<TakePhoto2Model> takePhoto2ModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TakePhoto2Model_Factory(
      MembersInjector<TakePhoto2Model> takePhoto2ModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.takePhoto2ModelMembersInjector = takePhoto2ModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TakePhoto2Model get() {
    // Each call asks every provider again and builds a brand-new TakePhoto2Model, so this factory
    // keeps no instance between calls. Arguments are fetched as repository manager, then Gson,
    // then application, which matches the constructor's parameter order.
    return MembersInjectors.injectMembers(
        takePhoto2ModelMembersInjector,
        new TakePhoto2Model(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Behaves exactly like the public constructor. It exists so callers can hold the result typed as
   * a Factory.
   */
  public static Factory<TakePhoto2Model> create(
      MembersInjector<TakePhoto2Model> takePhoto2ModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TakePhoto2Model_Factory(
        takePhoto2ModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
