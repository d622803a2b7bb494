/*
 * Supplies an OrderDetailAssignedActivity with its presenter by passing the stored provider and
 * the activity to the base activity's injector. Instances come from the constructor or the static
 * create factory, and each keeps one provider for all of its injectMembers calls.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.OrderDetailAssignedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailAssignedActivity_MembersInjector implements MembersInjector<OrderDetailAssignedActivity> {
  private final Provider<OrderDetailAssignedPresenter> mPresenterProvider;

  public OrderDetailAssignedActivity_MembersInjector(Provider<OrderDetailAssignedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailAssignedActivity> create(Provider<OrderDetailAssignedPresenter> mPresenterProvider) {
    return new OrderDetailAssignedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailAssignedActivity instance) {
    // A null activity stops here with a NullPointerException and a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
