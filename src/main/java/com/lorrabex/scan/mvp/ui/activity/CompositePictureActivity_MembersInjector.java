/*
 * Injects the presenter into a CompositePictureActivity by handing its provider to BaseActivity's
 * injector, which fills mPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CompositePiturePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompositePictureActivity_MembersInjector implements MembersInjector<CompositePictureActivity> {
    private final Provider<CompositePiturePresenter> mPresenterProvider;

    public CompositePictureActivity_MembersInjector(Provider<CompositePiturePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Factory used by the component; it only wraps the provider.
     */
    public static MembersInjector<CompositePictureActivity> create(
            Provider<CompositePiturePresenter> mPresenterProvider) {
        return new CompositePictureActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CompositePictureActivity instance) {
        // A null target is rejected with a NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
