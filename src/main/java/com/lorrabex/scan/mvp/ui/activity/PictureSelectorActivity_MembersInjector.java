/*
 * Injects the presenter into a PictureSelectorActivity. It hands its provider to the base
 * activity's injector, which fills mPresenter. create wraps a provider in a new injector, and
 * injectMembers rejects a null activity before delegating.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.PictureSelectorPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureSelectorActivity_MembersInjector
        implements MembersInjector<PictureSelectorActivity> {
    /**
     * Kept as a provider, not a presenter, and passed on unchanged on every injection.
     */
    private final Provider<PictureSelectorPresenter> mPresenterProvider;

    public PictureSelectorActivity_MembersInjector(
            Provider<PictureSelectorPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PictureSelectorActivity> create(
            Provider<PictureSelectorPresenter> mPresenterProvider) {
        return new PictureSelectorActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PictureSelectorActivity instance) {
        // A null activity fails here with a clear message instead of reaching the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
