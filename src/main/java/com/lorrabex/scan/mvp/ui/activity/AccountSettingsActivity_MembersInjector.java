/*
 * Dagger member injector for AccountSettingsActivity. It holds a provider of the presenter, and
 * injectMembers passes that provider to the base activity's injector, which sets the activity's
 * presenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.AccountSettingsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
    private final Provider<AccountSettingsPresenter> mPresenterProvider;

    public AccountSettingsActivity_MembersInjector(Provider<AccountSettingsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * A static factory with the same result as the constructor: an injector bound to the given
     * provider.
     */
    public static MembersInjector<AccountSettingsActivity> create(Provider<AccountSettingsPresenter> mPresenterProvider) {
        return new AccountSettingsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AccountSettingsActivity instance) {
        // A null activity fails at once with NullPointerException, before the base injector is
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }

}
