package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the list and the project name of FactorySkyOperationActivity and routes both buttons to
 * its OnClick, which dispatches on view id.
 */
public class FactorySkyOperationActivity_ViewBinding implements Unbinder {
  private FactorySkyOperationActivity target;

  private View btnImportPicturesView;
  private View btnUploadView;

  public FactorySkyOperationActivity_ViewBinding(FactorySkyOperationActivity target) {
    // The ids are searched across the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FactorySkyOperationActivity_ViewBinding(final FactorySkyOperationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_import_pictures, "method 'OnClick'");
    btnImportPicturesView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'OnClick'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FactorySkyOperationActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvProjectName = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    btnImportPicturesView.setOnClickListener(null);
    btnImportPicturesView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
