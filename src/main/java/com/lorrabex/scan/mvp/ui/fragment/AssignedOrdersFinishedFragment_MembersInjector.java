/*
 * Sets the finished-orders fragment's presenter field from the Provider it was constructed with.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersFinishedFragment_MembersInjector implements MembersInjector<AssignedOrdersFinishedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  public AssignedOrdersFinishedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersFinishedFragment> create(Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersFinishedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersFinishedFragment instance) {
    // A null fragment fails at once with a NullPointerException rather than part-way through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base-fragment injector, so only mPresenter is set here and none of the
    // fragment's own view fields are touched.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
