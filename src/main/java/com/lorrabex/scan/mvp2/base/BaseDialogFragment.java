/*
 * Base dialog fragment that inflates its layout, binds views, creates an optional presenter with
 * the activity as context and calls initDate once the activity is created. The context is
 * refreshed on resume. On destroy the presenter is released and the views are unbound.
 */
package com.lorrabex.scan.mvp2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseDialogFragment<T extends IPresenter> extends DialogFragment implements IView {
    private View view;
    private Unbinder unbinder;
    public T presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = setPresenter();
        if (presenter != null) {
            presenter.setContext(getActivity());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Setting the context again on resume keeps the presenter pointing at the current host
            // activity.
            presenter.setContext(getActivity());
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // destroy, unlike unsubscribe, also drops the view and context, so the presenter can't
            // be used afterwards.
            presenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract void initDate();

    public abstract T setPresenter();

    public abstract int getLayoutId();
}
