/*
 * Injects CameraPhotoActivity's presenter by passing the stored provider, not a presenter
 * instance, together with the activity to the base activity's injector. That injector fills the
 * presenter field the activity inherits. create is a static shortcut for the constructor, and the
 * provider is kept unchanged for every later injection.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CameraPhotoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraPhotoActivity_MembersInjector implements MembersInjector<CameraPhotoActivity> {
  private final Provider<CameraPhotoPresenter> mPresenterProvider;

  public CameraPhotoActivity_MembersInjector(Provider<CameraPhotoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraPhotoActivity> create(
      Provider<CameraPhotoPresenter> mPresenterProvider) {
    return new CameraPhotoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraPhotoActivity instance) {
    // A null target is rejected with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
