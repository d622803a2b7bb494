/*
 * Injects ClearCacheActivity's presenter by handing the stored provider, together with the
 * activity, to the base activity's injector, which fills the inherited presenter field. The
 * provider is fixed at construction, and create is a static shortcut for the constructor, so every
 * injection uses the same provider.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.ClearCachePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearCacheActivity_MembersInjector implements MembersInjector<ClearCacheActivity> {
    private final Provider<ClearCachePresenter> mPresenterProvider;

    public ClearCacheActivity_MembersInjector(Provider<ClearCachePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ClearCacheActivity> create(Provider<ClearCachePresenter> mPresenterProvider) {
        return new ClearCacheActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ClearCacheActivity instance) {
        // A null target is rejected with NullPointerException before the base injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }

}
