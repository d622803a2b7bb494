/*
 * Contract through which views give presenters a context and release their subscriptions.
 */
package com.lorrabex.scan.mvp2.base;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface IPresenter {
    void setContext(Context context);

    void destroy();

    void unsubscribe();

    void addDispose(Disposable disposable);
}
