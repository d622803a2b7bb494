/*
 * Gives a WithdrawalApplyActivity its WithdrawalApplyPresenter. create or the constructor keeps
 * the provider, and injectMembers passes it, together with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.WithdrawalApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalApplyActivity_MembersInjector implements MembersInjector<WithdrawalApplyActivity> {
  private final Provider<WithdrawalApplyPresenter> mPresenterProvider;

  public WithdrawalApplyActivity_MembersInjector(Provider<WithdrawalApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor; one provider serves every activity this
   * injector is used on.
   */
  public static MembersInjector<WithdrawalApplyActivity> create(Provider<WithdrawalApplyPresenter> mPresenterProvider) {
    return new WithdrawalApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalApplyActivity instance) {
    // Rejects a null activity with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
