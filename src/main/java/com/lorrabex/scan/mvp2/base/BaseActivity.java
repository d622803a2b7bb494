/*
 * Base activity that inflates the layout from getResId, binds views with ButterKnife, then creates
 * the presenter and gives it this activity as context before initFragment runs. On destroy the
 * presenter's subscriptions are cleared and the views unbound.
 */
package com.lorrabex.scan.mvp2.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseActivity<T extends IPresenter> extends FragmentActivity implements IView {

    private Unbinder unbinder;
    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping saved fragment state before super.onCreate, which restores it, keeps old
        // fragments from being recreated, so initFragment builds them anew.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(getResId());
        getWindow().getDecorView().requestFocus();
        unbinder = ButterKnife.bind(this);
        presenter = setPresenter();
        if (presenter != null) {
            presenter.setContext(this);
        }
        initFragment();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.unsubscribe();//onDestroy unsubscribe
        }
        unbinder.unbind();
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    public abstract int getResId();

    public abstract void initFragment();

    public abstract T setPresenter();
}
