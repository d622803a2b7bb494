/*
 * Injects the presenter into the withdrawal account activity for Dagger: create wraps the
 * presenter provider, and injectMembers delegates to the base activity's injector to set the
 * presenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.WithdrawalAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalAccountActivity_MembersInjector implements MembersInjector<WithdrawalAccountActivity> {
    private final Provider<WithdrawalAccountPresenter> mPresenterProvider;

    public WithdrawalAccountActivity_MembersInjector(Provider<WithdrawalAccountPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory equal to calling the constructor; one injector keeps one provider and can
     * inject any number of activities.
     */
    public static MembersInjector<WithdrawalAccountActivity> create(Provider<WithdrawalAccountPresenter> mPresenterProvider) {
        return new WithdrawalAccountActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WithdrawalAccountActivity instance) {
        // A null activity is rejected with a NullPointerException before the base injector is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }

}
