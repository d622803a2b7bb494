/*
 * Supplies a RegisterAccountActivity with its presenter: a Dagger component calls injectMembers,
 * which checks the instance and then passes the presenter provider to the base activity's
 * injector, which does the assignment.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.RegisterAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterAccountActivity_MembersInjector implements MembersInjector<RegisterAccountActivity> {
    private final Provider<RegisterAccountPresenter> mPresenterProvider;

    public RegisterAccountActivity_MembersInjector(Provider<RegisterAccountPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with the given provider.
     */
    public static MembersInjector<RegisterAccountActivity> create(Provider<RegisterAccountPresenter> mPresenterProvider) {
        return new RegisterAccountActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterAccountActivity instance) {
        // A null activity fails at once with a NullPointerException instead of failing later
        // inside the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }

}
