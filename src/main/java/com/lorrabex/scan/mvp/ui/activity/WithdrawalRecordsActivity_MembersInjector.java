/*
 * Gives a WithdrawalRecordsActivity its WithdrawalRecordsPresenter. The provider is stored by
 * create or the constructor, and injectMembers hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.WithdrawalRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalRecordsActivity_MembersInjector implements MembersInjector<WithdrawalRecordsActivity> {
  private final Provider<WithdrawalRecordsPresenter> mPresenterProvider;

  public WithdrawalRecordsActivity_MembersInjector(Provider<WithdrawalRecordsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor; the one provider is reused for every
   * injected activity.
   */
  public static MembersInjector<WithdrawalRecordsActivity> create(Provider<WithdrawalRecordsPresenter> mPresenterProvider) {
    return new WithdrawalRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalRecordsActivity instance) {
    // A null activity is rejected with NullPointerException before the presenter injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
