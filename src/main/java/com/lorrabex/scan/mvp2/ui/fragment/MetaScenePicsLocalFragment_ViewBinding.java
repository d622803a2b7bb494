/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up the
 * grid, the upload label and both panels by id, failing if any is missing, and gives the upload,
 * import, delete and cancel buttons debounced listeners that all forward to the fragment's
 * onClick, which tells them apart by view id. unbind clears those fields and listeners and may run
 * only once per binding.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;

public class MetaScenePicsLocalFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private MetaScenePicsLocalFragment target;

  /**
   * These view fields are kept only so unbind can detach their listeners.
   */
  private View tvUploadView;

  private View tvImportView;

  private View tvDeleteView;

  private View tvCancelDeleteView;

  @UiThread
  public MetaScenePicsLocalFragment_ViewBinding(MetaScenePicsLocalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    View view;
    // One lookup serves both the tvUpload field and the onClick wiring.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPanelNormal = Utils.findRequiredViewAsType(source, R.id.ll_panel_normal, "field 'llPanelNormal'", LinearLayout.class);
    target.llPanelMultiDelete = Utils.findRequiredViewAsType(source, R.id.ll_panel_multi_delete, "field 'llPanelMultiDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "method 'onClick'");
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_delete, "method 'onClick'");
    tvCancelDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MetaScenePicsLocalFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvUpload = null;
    target.llPanelNormal = null;
    target.llPanelMultiDelete = null;

    // Removing listeners stops these views from calling into the fragment after unbinding.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCancelDeleteView.setOnClickListener(null);
    tvCancelDeleteView = null;
  }
}
