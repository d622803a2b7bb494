/*
 * Binds ClearCacheActivity's RecyclerView and sends clicks on its back and delete buttons to
 * onClick, and unbind undoes all of it. The button views are kept in fields only so that unbind
 * can detach their listeners later. The one-argument constructor uses the window's decor view as
 * the tree to search.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  private View viewBtnBack;

  private View viewBtnDelete;

  public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, naming the field or method that needed it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on delete reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClearCacheActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaches the listeners so the buttons no longer call into the activity once it is unbound.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
