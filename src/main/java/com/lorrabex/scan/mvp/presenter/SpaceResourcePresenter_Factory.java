/*
 * Creates SpaceResourcePresenter for dependency injection. get pulls the API, the view and the
 * application from their providers, builds a new presenter and runs member injection on it before
 * returning. create only wraps the constructor. Nothing is cached, so each get gives a distinct
 * presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpaceResourcePresenter_Factory implements Factory<SpaceResourcePresenter> {
  /**
   * Applied to each presenter after construction to fill any injected fields or methods.
   */
  private final MembersInjector<SpaceResourcePresenter> spaceResourcePresenterMembersInjector;

  private final Provider<AlpcerApi> alpcerApiProvider;

  private final Provider<SpaceResourceContract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  public SpaceResourcePresenter_Factory(
      MembersInjector<SpaceResourcePresenter> spaceResourcePresenterMembersInjector,
      Provider<AlpcerApi> alpcerApiProvider,
      Provider<SpaceResourceContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    this.spaceResourcePresenterMembersInjector = spaceResourcePresenterMembersInjector;
    this.alpcerApiProvider = alpcerApiProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpaceResourcePresenter get() {
    // Each provider is called once per presenter, in the constructor's order of API, view,
    // application. No model provider exists because the presenter's constructor takes none.
    return MembersInjectors.injectMembers(
        spaceResourcePresenterMembersInjector,
        new SpaceResourcePresenter(
            alpcerApiProvider.get(), rootViewProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that returns a new factory over the same three providers and injector.
   */
  public static Factory<SpaceResourcePresenter> create(
      MembersInjector<SpaceResourcePresenter> spaceResourcePresenterMembersInjector,
      Provider<AlpcerApi> alpcerApiProvider,
      Provider<SpaceResourceContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    return new SpaceResourcePresenter_Factory(
        spaceResourcePresenterMembersInjector,
        alpcerApiProvider,
        rootViewProvider,
        applicationProvider);
  }
}
