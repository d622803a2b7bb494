/*
 * Injects the presenter into a web view activity for Dagger: create wraps a presenter provider,
 * and injectMembers hands it to the base activity's injector, which sets the activity's presenter
 * field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.WebViewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    private final Provider<WebViewPresenter> mPresenterProvider;

    public WebViewActivity_MembersInjector(Provider<WebViewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<WebViewActivity> create(Provider<WebViewPresenter> mPresenterProvider) {
        return new WebViewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // A null activity fails at once with a NullPointerException, before the provider is passed
        // anywhere.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }

}
