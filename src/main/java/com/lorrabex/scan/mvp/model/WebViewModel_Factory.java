/*
 * Supplies WebViewModel objects to Dagger. The providers give the three constructor arguments, and
 * the stored members injector is applied to each new model before get returns it. Holding
 * providers instead of values means dependencies are resolved at each get call, not when the
 * factory is built.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  /**
   * Used on every object get creates, after construction.
   */
  private final MembersInjector<WebViewModel> webViewModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WebViewModel_Factory(
      MembersInjector<WebViewModel> webViewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.webViewModelMembersInjector = webViewModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebViewModel get() {
    // No caching happens here. Two get calls produce two separate WebViewModel objects, each built
    // from fresh provider.get results taken in constructor order.
    return MembersInjectors.injectMembers(
        webViewModelMembersInjector,
        new WebViewModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Thin static wrapper over the constructor that returns the Factory interface type.
   */
  public static Factory<WebViewModel> create(
      MembersInjector<WebViewModel> webViewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WebViewModel_Factory(
        webViewModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
