/*
 * Fills the unassigned-orders fragment's presenter field from the Provider passed in at
 * construction.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersUnassignedFragment_MembersInjector implements MembersInjector<AssignedOrdersUnassignedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  public AssignedOrdersUnassignedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersUnassignedFragment> create(Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersUnassignedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersUnassignedFragment instance) {
    // Rejects a null fragment with a NullPointerException before anything is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only mPresenter is set, through the base-fragment injector; view fields are bound separately
    // by the view binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
