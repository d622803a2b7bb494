/*
 * Looks up every view the income detail screen uses, stores each in the matching field of an
 * IncomeDetailActivity, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's own window, and the two-argument one searches any given root view. Both
 * fill all fields at once, so the activity's fields are usable only between construction and
 * unbind. Each lookup throws an exception rather than leaving a field null, so the layout must
 * contain every listed id with a compatible view type.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private IncomeDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity before this runs; otherwise the first lookup finds nothing and throws.
   */
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is assigned before the lookups. If any lookup throws, the fields filled so far stay
   * set and the binding object never reaches the caller.
   */
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and returns the view cast to the given
    // class. It throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another class; the quoted text is used only in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPhotographerCost = Utils.findRequiredViewAsType(source, R.id.tv_photographer_cost, "field 'tvPhotographerCost'", TextView.class);
    target.tvMarketingCost = Utils.findRequiredViewAsType(source, R.id.tv_marketing_cost, "field 'tvMarketingCost'", TextView.class);
    target.tvIncomeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_type_title, "field 'tvIncomeTypeTitle'", TextView.class);
    target.tvIncomeTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_income_type_value, "field 'tvIncomeTypeValue'", TextView.class);
    target.tvIncomeTypeItem1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item1, "field 'tvIncomeTypeItem1'", TextView.class);
    target.tvIncomeTypeItem1Value = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item1_value, "field 'tvIncomeTypeItem1Value'", TextView.class);
    target.tvIncomeTypeItem2 = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item2, "field 'tvIncomeTypeItem2'", TextView.class);
    target.tvIncomeTypeItem2Value = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item2_value, "field 'tvIncomeTypeItem2Value'", TextView.class);
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.tvSellerTitle = Utils.findRequiredViewAsType(source, R.id.tv_seller_title, "field 'tvSellerTitle'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Boundary views use findRequiredView, which checks only that the id is present, so any View
    // subclass is accepted and kept as a plain View field.
    target.boundaryPrice = Utils.findRequiredView(source, R.id.boundary_price, "field 'boundaryPrice'");
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.boundaryPhotographerCost = Utils.findRequiredView(source, R.id.boundary_photographer_cost, "field 'boundaryPhotographerCost'");
    target.llPhotographerCost = Utils.findRequiredViewAsType(source, R.id.ll_photographer_cost, "field 'llPhotographerCost'", LinearLayout.class);
    target.boundaryMarketingCost = Utils.findRequiredView(source, R.id.boundary_marketing_cost, "field 'boundaryMarketingCost'");
    target.llMarketingCost = Utils.findRequiredViewAsType(source, R.id.ll_marketing_cost, "field 'llMarketingCost'", LinearLayout.class);
    target.llIncomeTypeItem1 = Utils.findRequiredViewAsType(source, R.id.ll_income_type_item1, "field 'llIncomeTypeItem1'", LinearLayout.class);
    target.llIncomeTypeItem2 = Utils.findRequiredViewAsType(source, R.id.ll_income_type_item2, "field 'llIncomeTypeItem2'", LinearLayout.class);
    target.llDiscountDesc = Utils.findRequiredViewAsType(source, R.id.ll_discount_desc, "field 'llDiscountDesc'", LinearLayout.class);
    target.boundaryBuyer = Utils.findRequiredView(source, R.id.boundary_buyer, "field 'boundaryBuyer'");
    target.llBuyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'llBuyer'", LinearLayout.class);
    target.boundarySeller = Utils.findRequiredView(source, R.id.boundary_seller, "field 'boundarySeller'");
    target.llSeller = Utils.findRequiredViewAsType(source, R.id.ll_seller, "field 'llSeller'", LinearLayout.class);
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.boundaryWorks = Utils.findRequiredView(source, R.id.boundary_works, "field 'boundaryWorks'");
  }

  /**
   * Releases the view references so the activity no longer holds views once its layout is gone. A
   * second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the per-field resets, while the
    // activity is still reachable for those resets below.
    IncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets follow the constructor's order. Any field added to the lookups needs a matching reset
    // here, or its view stays referenced after unbind.
    target.btnBack = null;
    target.tvName = null;
    target.tvIncome = null;
    target.tvPriceName = null;
    target.tvPrice = null;
    target.tvPhotographerCost = null;
    target.tvMarketingCost = null;
    target.tvIncomeTypeTitle = null;
    target.tvIncomeTypeValue = null;
    target.tvIncomeTypeItem1 = null;
    target.tvIncomeTypeItem1Value = null;
    target.tvIncomeTypeItem2 = null;
    target.tvIncomeTypeItem2Value = null;
    target.tvDiscountDesc = null;
    target.tvBuyerName = null;
    target.tvSellerTitle = null;
    target.tvSellerName = null;
    target.tvTradeNo = null;
    target.tvTime = null;
    target.boundaryPrice = null;
    target.llPrice = null;
    target.boundaryPhotographerCost = null;
    target.llPhotographerCost = null;
    target.boundaryMarketingCost = null;
    target.llMarketingCost = null;
    target.llIncomeTypeItem1 = null;
    target.llIncomeTypeItem2 = null;
    target.llDiscountDesc = null;
    target.boundaryBuyer = null;
    target.llBuyer = null;
    target.boundarySeller = null;
    target.llSeller = null;
    target.llWorks = null;
    target.tvWorks = null;
    target.boundaryWorks = null;
  }
}
