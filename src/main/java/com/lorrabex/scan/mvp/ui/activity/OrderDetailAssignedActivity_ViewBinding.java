/*
 * Finds the assigned-order screen's views under a root view and fills the activity's seven view
 * fields. Clicks on back, cancel and complete go to the activity's onClick with the clicked view.
 * Its own references to those three click sources exist only so unbind can remove their listeners.
 * unbind may run once: it empties the target, nulls every field it set and clears the listeners,
 * and a second call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class OrderDetailAssignedActivity_ViewBinding implements Unbinder {
  private OrderDetailAssignedActivity target;

  private View viewBtnBack;

  private View viewTvCancel;

  private View viewTvComplete;

  public OrderDetailAssignedActivity_ViewBinding(OrderDetailAssignedActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the layout or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailAssignedActivity_ViewBinding(final OrderDetailAssignedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDemander = Utils.findRequiredViewAsType(source, R.id.tv_demander, "field 'tvDemander'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tvSituation'", TextView.class);
    target.llCosts = Utils.findRequiredViewAsType(source, R.id.ll_costs, "field 'llCosts'", LinearLayout.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    // Back, cancel and complete are only click sources: their views are kept here and are not
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener filters quick repeat taps before doClick forwards the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailAssignedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above trips on any later unbind.
    this.target = null;

    target.tvTitle = null;
    target.tvDemander = null;
    target.tvStatus = null;
    target.tvSituation = null;
    target.llCosts = null;
    target.tvWorks = null;
    target.llOperation = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
