/*
 * Fills ThetaMActivity's injected members from two providers. injectMembers rejects a null
 * instance, passes the presenter provider to BaseActivity_MembersInjector, then sets mThetaApi;
 * the static injectMThetaApi does only that last step.
 */
package com.jalnevo.mvp.ui.activity;

import com.lorrabex.scan.base.BaseActivity_MembersInjector;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.retrofit.ThetaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThetaMActivity_MembersInjector implements MembersInjector<ThetaMActivity> {
  private final Provider<ThetaMPresenter> mPresenterProvider;

  private final Provider<ThetaApi> mThetaApiProvider;

  public ThetaMActivity_MembersInjector(
      Provider<ThetaMPresenter> mPresenterProvider, Provider<ThetaApi> mThetaApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mThetaApiProvider = mThetaApiProvider;
  }

  public static MembersInjector<ThetaMActivity> create(
      Provider<ThetaMPresenter> mPresenterProvider, Provider<ThetaApi> mThetaApiProvider) {
    return new ThetaMActivity_MembersInjector(mPresenterProvider, mThetaApiProvider);
  }

  @Override
  public void injectMembers(ThetaMActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // The field gets whatever this get() call returns; whether that object is shared depends on
    // how the provider is bound.
    instance.mThetaApi = mThetaApiProvider.get();
  }

  public static void injectMThetaApi(ThetaMActivity instance, Provider<ThetaApi> mThetaApiProvider) {
    instance.mThetaApi = mThetaApiProvider.get();
  }
}
