/*
 * Supplies the fragment's presenter through Dagger member injection, handing the stored provider
 * to the base fragment's injector.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersUnfinishedFragment_MembersInjector implements MembersInjector<AssignedOrdersUnfinishedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  /**
   * Stores the provider used by every later injectMembers call.
   */
  public AssignedOrdersUnfinishedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersUnfinishedFragment> create(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersUnfinishedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersUnfinishedFragment instance) {
    // A null fragment fails fast, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
