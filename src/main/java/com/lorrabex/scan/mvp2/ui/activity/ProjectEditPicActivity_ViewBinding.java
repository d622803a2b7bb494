/*
 * Binds the picture-editing screen. The title and picture views are plain fields, pick and back
 * are click-only, and confirm is both a field and a click source. All three clicks share the
 * activity's onClick, and the click views are stored here for unbind. unbind nulls the three
 * activity fields, detaches the three listeners and refuses a second call.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the title, the picture and the confirm button, and the back, pick and confirm clicks.
 */
public class ProjectEditPicActivity_ViewBinding implements Unbinder {
  private ProjectEditPicActivity target;

  private View btnBackView;

  private View tvPickView;

  private View tvConfirmView;

  public ProjectEditPicActivity_ViewBinding(ProjectEditPicActivity target) {
    // Looks up views in the decor view, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditPicActivity_ViewBinding(final ProjectEditPicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick, "method 'onClick'");
    tvPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The found view is reused for both the field and the listener, so tvConfirm and tvConfirmView
    // refer to one object.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    // tvConfirm is cleared here with the other fields, while its listener is removed below through
    // tvConfirmView.
    target.tvTitle = null;
    target.ivPic = null;
    target.tvConfirm = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPickView.setOnClickListener(null);
    tvPickView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
