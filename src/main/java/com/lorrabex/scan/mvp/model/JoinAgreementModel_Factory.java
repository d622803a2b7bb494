/*
 * Produces JoinAgreementModel objects for Dagger. The static create method wraps a members
 * injector and three providers. Each get() call pulls a repository manager, a Gson and an
 * Application, constructs a new model with them, and runs member injection on it before returning
 * the same object. The factory caches nothing, so repeated calls give distinct models.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JoinAgreementModel_Factory implements Factory<JoinAgreementModel> {
  /**
   * Used after construction, as the final step of get(), so injected members are not yet set while
   * the constructor runs.
   */
  private final MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public JoinAgreementModel_Factory(
      MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.joinAgreementModelMembersInjector = joinAgreementModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JoinAgreementModel get() {
    // Each of the three providers is read once per call, in the order the constructor expects.
    return MembersInjectors.injectMembers(joinAgreementModelMembersInjector, new JoinAgreementModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<JoinAgreementModel> create(
      MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new JoinAgreementModel_Factory(joinAgreementModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
