/*
 * Binds ProjectDownloadActivity's view fields to views found by id under a root view and wires the
 * back button's clicks to the activity's onClick. Unbind undoes both. Each lookup is required, so
 * a layout missing any of these ids makes construction throw.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectDownloadActivity_ViewBinding implements Unbinder {
  private ProjectDownloadActivity target;

  private View btnBackView;

  public ProjectDownloadActivity_ViewBinding(ProjectDownloadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDownloadActivity_ViewBinding(final ProjectDownloadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's fields are cleared.
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDownloadActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvWifi = null;
    target.llWifi = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
