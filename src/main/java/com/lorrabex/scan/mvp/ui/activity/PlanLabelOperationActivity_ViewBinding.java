/*
 * Connects PlanLabelOperationActivity's fields to views found under a source view, and sends
 * clicks on five views to its single OnClick method. Each view is looked up as required, so a
 * missing id or a wrong type fails binding. Each clickable view is kept in its own field so that
 * unbind can remove its listener. unbind clears the activity's fields and listeners, and it can
 * succeed only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PictureOperationView;

public class PlanLabelOperationActivity_ViewBinding implements Unbinder {
  private PlanLabelOperationActivity target;

  private View view7f090085;

  private View view7f09006b;

  private View view7f090068;

  private View view7f090238;

  private View view7f090237;

  public PlanLabelOperationActivity_ViewBinding(PlanLabelOperationActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlanLabelOperationActivity_ViewBinding(final PlanLabelOperationActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only names the field or method in the failure message when the view is
    // missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // btn_ok and btn_cancel are bound both as fields and as click sources.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    view7f090085 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.btnLabelSelect = Utils.findRequiredViewAsType(source, R.id.btn_label_select, "field 'btnLabelSelect'", ImageView.class);
    target.tvHeadImg = Utils.findRequiredViewAsType(source, R.id.tv_head_img, "field 'tvHeadImg'", TextView.class);
    target.tvWorkingImg = Utils.findRequiredViewAsType(source, R.id.tv_working_img, "field 'tvWorkingImg'", TextView.class);
    target.pictureOperationView = Utils.findRequiredViewAsType(source, R.id.picture_operation_view, "field 'pictureOperationView'", PictureOperationView.class);
    // btn_back, ll_label_select and ll_label_add only forward clicks; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_select, "method 'OnClick'");
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_add, "method 'OnClick'");
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanLabelOperationActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.btnLabelSelect = null;
    target.tvHeadImg = null;
    target.tvWorkingImg = null;
    target.pictureOperationView = null;

    // Removing the listeners drops the views' references to the activity through their click
    // callbacks.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
