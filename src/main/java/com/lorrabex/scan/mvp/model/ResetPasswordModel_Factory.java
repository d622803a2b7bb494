/*
 * Dagger factory for ResetPasswordModel. It keeps a members injector and one provider for each
 * constructor parameter. On every get() it asks each provider for a value, builds the model with
 * them and runs member injection before returning it. This keeps construction and injection in
 * that fixed order.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPasswordModel_Factory implements Factory<ResetPasswordModel> {
  private final MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ResetPasswordModel_Factory(
      MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.resetPasswordModelMembersInjector = resetPasswordModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResetPasswordModel get() {
    // A new model is built on each call, because the providers are queried afresh and nothing is
    // stored in this factory.
    return MembersInjectors.injectMembers(
        resetPasswordModelMembersInjector,
        new ResetPasswordModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static factory method mirroring the constructor; it performs no lookups of its own.
   */
  public static Factory<ResetPasswordModel> create(
      MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ResetPasswordModel_Factory(
        resetPasswordModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
