/*
 * Connects a WithdrawalApplyActivity to its layout. The constructor finds each bound view under a
 * root, stores it in the activity's fields, and routes clicks on the back button, the ll_wx row
 * and the commit button to the activity's onClick. The click views are also kept here so that
 * unbind can detach their listeners after clearing the fields.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class WithdrawalApplyActivity_ViewBinding implements Unbinder {
  private WithdrawalApplyActivity target;

  private View viewBtnBack;

  private View viewLlWx;

  private View viewTvCommit;

  public WithdrawalApplyActivity_ViewBinding(WithdrawalApplyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalApplyActivity_ViewBinding(final WithdrawalApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root or the view has another
    // type, so a layout that lacks one of these views fails here, not later.
    target.tvWithdrawableAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_amount, "field 'tvWithdrawableAmount'", TextView.class);
    target.rgWay = Utils.findRequiredViewAsType(source, R.id.rg_way, "field 'rgWay'", RadioGroup.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bank_card_no, "field 'etBankCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // ButterKnife's debouncing listener ignores clicks that come before the previous click is
    // released on the next main-thread pass; this sits on top of the activity's own isInvalidClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_wx is both a field and a click target, so it is found once as a View, cast into llWx, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalApplyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawableAmount = null;
    target.rgWay = null;
    target.llWx = null;
    target.tvWxName = null;
    target.llBank = null;
    target.etAccountName = null;
    target.etBankName = null;
    target.etBankCardNo = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
