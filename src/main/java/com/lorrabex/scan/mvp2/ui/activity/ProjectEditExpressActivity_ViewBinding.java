/*
 * Connects ProjectEditExpressActivity's back button and its two editor rows to its onClick handler
 * for ButterKnife, and removes those connections again on unbind. The constructor finds each view
 * under the given root, throwing if one is missing, and keeps a reference so unbind can detach its
 * listener. Each listener is a DebouncingOnClickListener that forwards the clicked view to
 * onClick.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class ProjectEditExpressActivity_ViewBinding implements Unbinder {
  private ProjectEditExpressActivity target;

  private View view2131296360;

  private View view2131296835;

  private View view2131296867;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ProjectEditExpressActivity_ViewBinding(ProjectEditExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditExpressActivity_ViewBinding(final ProjectEditExpressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mini_program, "method 'onClick'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from calling back into the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
