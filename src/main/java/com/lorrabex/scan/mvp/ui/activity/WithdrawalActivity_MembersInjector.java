/*
 * Gives a WithdrawalActivity its presenter. create or the constructor stores the provider once,
 * and each injectMembers call passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.WithdrawalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalActivity_MembersInjector implements MembersInjector<WithdrawalActivity> {
  private final Provider<WithdrawalPresenter> mPresenterProvider;

  public WithdrawalActivity_MembersInjector(Provider<WithdrawalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalActivity> create(Provider<WithdrawalPresenter> mPresenterProvider) {
    return new WithdrawalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalActivity instance) {
    // A null activity fails at once with NullPointerException, before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
