/*
 * Binds the goods sale detail screen. The constructor looks up, inside a root view, every view id
 * the IncomeDetailGoodsSaleActivity fields need and assigns them; unbind sets the same fields back
 * to null. Construction must come after the layout is set, and unbind may be called only once per
 * binding. Because every lookup is required, a layout that lacks any of these ids, or holds a view
 * of another class under one, makes construction throw.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class IncomeDetailGoodsSaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private IncomeDetailGoodsSaleActivity target;

  public IncomeDetailGoodsSaleActivity_ViewBinding(IncomeDetailGoodsSaleActivity target) {
    // Delegates with the activity's decor view, the root of its whole window, so ids anywhere in
    // the content are found.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailGoodsSaleActivity_ViewBinding(IncomeDetailGoodsSaleActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view cannot be cast to the given class. As a result, construction never leaves a field
    // null.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.tvBuyerNotes = Utils.findRequiredViewAsType(source, R.id.tv_buyer_notes, "field 'tvBuyerNotes'", TextView.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvTrackingNo = Utils.findRequiredViewAsType(source, R.id.tv_tracking_no, "field 'tvTrackingNo'", TextView.class);
    target.tvSpu = Utils.findRequiredViewAsType(source, R.id.tv_spu, "field 'tvSpu'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'tvGoodsAttr'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvSettlementPattern = Utils.findRequiredViewAsType(source, R.id.tv_settlement_pattern, "field 'tvSettlementPattern'", TextView.class);
    // Both containers are requested as LinearLayout. Changing either one in the layout to another
    // ViewGroup type would make this lookup throw.
    target.llSettlementPrice = Utils.findRequiredViewAsType(source, R.id.ll_settlement_price, "field 'llSettlementPrice'", LinearLayout.class);
    target.tvSettlementPrice = Utils.findRequiredViewAsType(source, R.id.tv_settlement_price, "field 'tvSettlementPrice'", TextView.class);
    target.llCommissionRate = Utils.findRequiredViewAsType(source, R.id.ll_commission_rate, "field 'llCommissionRate'", LinearLayout.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvCommissionRate'", TextView.class);
    target.tvMerchantIncome = Utils.findRequiredViewAsType(source, R.id.tv_merchant_income, "field 'tvMerchantIncome'", TextView.class);
  }

  /**
   * Drops every view reference held by the activity. Calling it again throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    IncomeDetailGoodsSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first ensures a repeated call fails at once, while the local copy is still
    // used for the resets below.
    this.target = null;

    // Resets mirror the constructor's assignments one for one. A field bound above but not reset
    // here would keep its view alive after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvIncome = null;
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvConsigneeName = null;
    target.tvConsigneeAddress = null;
    target.tvConsigneePhone = null;
    target.tvBuyerNotes = null;
    target.tvActualAmount = null;
    target.tvFreight = null;
    target.tvPayMode = null;
    target.tvTime = null;
    target.tvTradeNo = null;
    target.tvLogisticsCompany = null;
    target.tvTrackingNo = null;
    target.tvSpu = null;
    target.tvGoodsAttr = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvSettlementPattern = null;
    target.llSettlementPrice = null;
    target.tvSettlementPrice = null;
    target.llCommissionRate = null;
    target.tvCommissionRate = null;
    target.tvMerchantIncome = null;
  }
}
