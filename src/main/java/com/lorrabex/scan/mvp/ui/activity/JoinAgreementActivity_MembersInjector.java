/*
 * Gives JoinAgreementActivity its presenter through Dagger. The stored provider is passed with the
 * activity to BaseActivity_MembersInjector.injectMPresenter, which assigns the activity's
 * mPresenter when injectMembers is called.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.JoinAgreementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinAgreementActivity_MembersInjector implements MembersInjector<JoinAgreementActivity> {
  private final Provider<JoinAgreementPresenter> mPresenterProvider;

  public JoinAgreementActivity_MembersInjector(Provider<JoinAgreementPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JoinAgreementActivity> create(Provider<JoinAgreementPresenter> mPresenterProvider) {
    return new JoinAgreementActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JoinAgreementActivity instance) {
    // A null activity raises a NullPointerException right away, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
