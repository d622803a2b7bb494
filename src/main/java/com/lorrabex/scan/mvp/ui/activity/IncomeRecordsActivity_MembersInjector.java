/*
 * Gives IncomeRecordsActivity its presenter through Dagger. The provider passed in at construction
 * is kept, and injectMembers hands it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the activity's mPresenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.IncomeRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeRecordsActivity_MembersInjector implements MembersInjector<IncomeRecordsActivity> {
  private final Provider<IncomeRecordsPresenter> mPresenterProvider;

  public IncomeRecordsActivity_MembersInjector(Provider<IncomeRecordsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomeRecordsActivity> create(Provider<IncomeRecordsPresenter> mPresenterProvider) {
    return new IncomeRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomeRecordsActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
