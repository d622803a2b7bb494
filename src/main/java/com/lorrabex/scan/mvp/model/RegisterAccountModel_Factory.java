/*
 * Dagger factory that produces RegisterAccountModel on demand. It holds one provider per
 * constructor argument plus a members injector. Each get() pulls values from the three providers,
 * calls the constructor, runs member injection on the new object and returns it. No caching
 * happens here, so every get() yields a separate model; any sharing must come from scoping applied
 * outside this class.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterAccountModel_Factory implements Factory<RegisterAccountModel> {
  /**
   * Applied to every freshly constructed model so that field or method injection finishes before
   * the instance is handed out.
   */
  private final MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RegisterAccountModel_Factory(
      MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.registerAccountModelMembersInjector = registerAccountModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegisterAccountModel get() {
    // injectMembers returns the same instance it was given, after the injector has run on it.
    return MembersInjectors.injectMembers(
        registerAccountModelMembersInjector,
        new RegisterAccountModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that only wraps the four arguments; no provider is called until get().
   */
  public static Factory<RegisterAccountModel> create(
      MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RegisterAccountModel_Factory(
        registerAccountModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
