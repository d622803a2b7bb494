/*
 * Dagger factory for SpaceResourceModel, which needs just the repository manager. get() resolves
 * that single provider, constructs the model, applies member injection and returns the object.
 * Each call yields a new instance.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpaceResourceModel_Factory implements Factory<SpaceResourceModel> {
  private final MembersInjector<SpaceResourceModel> spaceResourceModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SpaceResourceModel_Factory(
      MembersInjector<SpaceResourceModel> spaceResourceModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.spaceResourceModelMembersInjector = spaceResourceModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SpaceResourceModel get() {
    // The provider is queried on every call, so each model receives whatever repository manager
    // the provider returns at that moment.
    return MembersInjectors.injectMembers(
        spaceResourceModelMembersInjector, new SpaceResourceModel(repositoryManagerProvider.get()));
  }

  /**
   * Two-argument creator that only wraps the injector and provider.
   */
  public static Factory<SpaceResourceModel> create(
      MembersInjector<SpaceResourceModel> spaceResourceModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SpaceResourceModel_Factory(
        spaceResourceModelMembersInjector, repositoryManagerProvider);
  }
}
