/*
 * Gives a MainActivity its presenter. The provider taken at construction, or through create, is
 * passed with the activity to the base activity's injector on each injectMembers call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null is refused before the provider is used, with a NullPointerException carrying a fixed
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
