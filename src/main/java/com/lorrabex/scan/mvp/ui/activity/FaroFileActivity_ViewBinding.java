package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FaroFileActivity_ViewBinding implements Unbinder {
  private FaroFileActivity target;

  public FaroFileActivity_ViewBinding(FaroFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaroFileActivity_ViewBinding(FaroFileActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDirPath = Utils.findRequiredViewAsType(source, R.id.tv_dir_path, "field 'mDirPath'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaroFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDirPath = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
