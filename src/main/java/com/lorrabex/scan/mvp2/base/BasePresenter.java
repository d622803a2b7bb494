/*
 * Presenter base holding the view, the context and a CompositeDisposable of running requests.
 * unsubscribe clears the requests but keeps the presenter usable. destroy clears them too, and
 * also drops the view, the context and the container.
 */
package com.lorrabex.scan.mvp2.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends IView> implements IPresenter {
    protected T mView;
    protected Context mContext;
    protected final String TAG = this.getClass().getSimpleName();
    protected CompositeDisposable mSubscription = new CompositeDisposable();

    public BasePresenter(T mView) {
        this.mView = mView;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void destroy() {
        unDispose();
        mContext = null;
        mView = null;
        mSubscription = null;
    }
    @Override
    public void unsubscribe() {
        unDispose();
    }

    @Override
    public void addDispose(Disposable disposable) {
        // After destroy the container is null, so a later add builds a new one instead of failing.
        if (mSubscription == null) {
            mSubscription = new CompositeDisposable();
        }
        mSubscription.add(disposable);
    }

    protected void unDispose() {
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }
}
