/*
 * Injects CloudPointWebActivity's presenter by handing the stored provider, together with the
 * activity, to the base activity's injector, which fills the inherited presenter field. The
 * provider is fixed at construction, and create is a static shortcut for the constructor, so every
 * injection uses the same provider.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CloudPointWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudPointWebActivity_MembersInjector implements MembersInjector<CloudPointWebActivity> {
  private final Provider<CloudPointWebPresenter> mPresenterProvider;

  public CloudPointWebActivity_MembersInjector(Provider<CloudPointWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CloudPointWebActivity> create(
      Provider<CloudPointWebPresenter> mPresenterProvider) {
    return new CloudPointWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CloudPointWebActivity instance) {
    // A null target is rejected with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
