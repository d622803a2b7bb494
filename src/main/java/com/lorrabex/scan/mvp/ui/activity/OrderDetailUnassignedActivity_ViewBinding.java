/*
 * Binds the open-order screen. Four text fields are looked up under the root view and stored in
 * the activity, and the back and grab views forward clicks to the activity's onClick. unbind is
 * allowed once; it nulls those fields, removes both listeners and drops its own references.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class OrderDetailUnassignedActivity_ViewBinding implements Unbinder {
  private OrderDetailUnassignedActivity target;

  private View viewBtnBack;

  private View viewTvGrab;

  public OrderDetailUnassignedActivity_ViewBinding(OrderDetailUnassignedActivity target) {
    // The root is the window's decor view, and any missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailUnassignedActivity_ViewBinding(final OrderDetailUnassignedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDemander = Utils.findRequiredViewAsType(source, R.id.tv_demander, "field 'tvDemander'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tvSituation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Grab is both a field and a click source, so it is found once, cast to TextView for the
    // activity, and the same view is kept here for unbind. Disabling it in the activity keeps this
    // listener from firing.
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGrab' and method 'onClick'");
    target.tvGrab = Utils.castView(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
    viewTvGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailUnassignedActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDemander = null;
    target.tvStatus = null;
    target.tvSituation = null;
    target.tvGrab = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvGrab.setOnClickListener(null);
    viewTvGrab = null;
  }
}
