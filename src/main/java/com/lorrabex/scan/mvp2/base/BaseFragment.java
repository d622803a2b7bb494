/*
 * Base fragment that inflates its layout, binds views, creates an optional presenter with the host
 * activity as context and sets the activity's status bar colour each time its view is created.
 * initDate runs after the activity is created, and the context is set again on resume. On destroy
 * the presenter is destroyed and the views are unbound.
 */
package com.lorrabex.scan.mvp2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.utils.ToolUtils;

public abstract class BaseFragment<T extends IPresenter> extends Fragment implements IView {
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
        ToolUtils.statusBarColor(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.setContext(getActivity());
        }
    }

    public abstract int getLayoutId();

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
            // destroy also nulls the view and context, so a presenter must not be reused after
            // this.
            presenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract void initDate();

    public abstract T setPresenter();
}
