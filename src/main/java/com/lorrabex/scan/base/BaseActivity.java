/*
 * Base activity for screens that use a presenter. onCreate runs the subclass's injection, layout
 * and data hooks in that order, so initData can use the injected mPresenter and the bound views.
 * onDestroy undoes the EventBus registration and the binding, then destroys the presenter and
 * clears it.
 */
package com.lorrabex.scan.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.lorrabex.scan.R;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带标题栏的Activity基类：生命周期同jess-arms的BaseActivity（注册EventBus、注入、initView的布局、
 * ButterKnife绑定、initData），布局中id为toolbar的Toolbar由setToolbar/setToolTitle/setToolbarFinish设置，
 * 默认点击返回关闭页面
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    /**
     * The concrete subclass's simple name, not BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    private Toolbar mToolbar;
    /**
     * Filled by the injection that setupActivityComponent performs, and set to null in onDestroy
     * after the presenter's own onDestroy.
     */
    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The cast needs the Application to implement App, as MyAppclication does; any other
        // Application throws ClassCastException here.
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutResID = initView(savedInstanceState);
        // A layout id of 0 skips both setContentView and the binding, leaving mUnbinder null;
        // onDestroy allows for this.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // Looked up only after setContentView. In a layout without R.id.toolbar this stays null,
        // and the toolbar setters below dereference it, so subclasses may call them only when the
        // layout has a toolbar.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setToolbar(R.drawable.ic_arrow_back_black_24dp);
            // The default back action; a subclass replaces it by calling setToolbarFinish again in
            // initData.
            setToolbarFinish(v -> finish());
        }
        initData(savedInstanceState);
    }

    /**
     * 标题栏左侧的图标
     */
    public void setToolbar(int iconRes) {
        mToolbar.setNavigationIcon(iconRes);
    }

    public void setToolTitle(int titleRes) {
        mToolbar.setTitle(titleRes);
    }

    /**
     * 标题栏左侧图标的点击事件
     */
    public void setToolbarFinish(View.OnClickListener listener) {
        mToolbar.setNavigationOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinder.EMPTY is ButterKnife's do-nothing binder for a target that has no bindings, so
        // there is nothing to undo.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);
}
