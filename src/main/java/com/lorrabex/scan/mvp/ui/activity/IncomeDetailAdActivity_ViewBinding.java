/*
 * Finds the eight views of the advertising income screen by id, stores them in an
 * IncomeDetailAdActivity's fields, and nulls them again on unbind. A missing id or a wrong view
 * type throws IllegalStateException during construction.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class IncomeDetailAdActivity_ViewBinding implements Unbinder {
  private IncomeDetailAdActivity target;

  public IncomeDetailAdActivity_ViewBinding(IncomeDetailAdActivity target) {
    // Searching from the decor view requires the activity's content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailAdActivity_ViewBinding(IncomeDetailAdActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when this lookup fails.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvLaunchTime = Utils.findRequiredViewAsType(source, R.id.tv_launch_time, "field 'tvLaunchTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind throw instead of resetting the fields twice.
    IncomeDetailAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvIncome = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvLaunchTime = null;
    target.tvDetail = null;
    target.tvTradeNo = null;
    target.tvTime = null;
  }
}
