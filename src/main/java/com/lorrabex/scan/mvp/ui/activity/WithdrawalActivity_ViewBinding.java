/*
 * Connects WithdrawalActivity's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up every bound id under a root view, casts it to the field's type
 * and assigns it to the target. It also attaches debouncing click listeners that forward the back,
 * withdraw and records buttons to target.onClick. unbind undoes all of this exactly once: it
 * clears the target's view fields and removes the three listeners. The binding must therefore be
 * created after the layout is in place and released when the activity's views are no longer used.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value tells unbind the bindings are
   * already gone.
   */
  private WithdrawalActivity target;

  /**
   * The three clickable views are held only so unbind can detach their listeners.
   */
  private View viewBtnBack;

  private View viewTvWithdraw;

  private View viewTvWithdrawalRecords;

  /**
   * Uses the window's decor view as the search root, so the whole window's content is searched and
   * the layout must already be set.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    target.tvTotalWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_total_withdrawal, "field 'tvTotalWithdrawal'", TextView.class);
    target.llIncomeProject = Utils.findRequiredViewAsType(source, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    target.llIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    target.llIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    target.llIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    target.llIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    target.llIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    target.llIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    target.llIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    target.llIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    target.llIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    target.llIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    target.llIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    target.tvIncomeProject = Utils.findRequiredViewAsType(source, R.id.tv_income_project, "field 'tvIncomeProject'", TextView.class);
    target.tvIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_project_promotion, "field 'tvIncomeProjectPromotion'", TextView.class);
    target.tvIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_flow_promotion, "field 'tvIncomeFlowPromotion'", TextView.class);
    target.tvIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_income_receipt, "field 'tvIncomeReceipt'", TextView.class);
    target.tvIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.tv_income_middle_sale, "field 'tvIncomeMiddleSale'", TextView.class);
    target.tvIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion, "field 'tvIncomeAdPromotion'", TextView.class);
    target.tvIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion_task, "field 'tvIncomeAdPromotionTask'", TextView.class);
    target.tvIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_sale, "field 'tvIncomeGoodsSale'", TextView.class);
    target.tvIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_merchant_promotion, "field 'tvIncomeMerchantPromotion'", TextView.class);
    target.tvIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_promotion, "field 'tvIncomeGoodsPromotion'", TextView.class);
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
    // Clickable views are looked up without a cast, since only setOnClickListener is needed; the
    // local variable is reused for each of the three.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_records, "method 'onClick'");
    viewTvWithdrawalRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the target was cleared by the first.
   */
  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so a repeated unbind fails at the guard rather
    // than partway through.
    this.target = null;

    // Nulling each view field drops the activity's references to the views of this layout.
    target.tvWithdrawableIncome = null;
    target.tvTotalWithdrawal = null;
    target.llIncomeProject = null;
    target.llIncomeReceipt = null;
    target.llIncomeProjectPromotion = null;
    target.llIncomeFlowPromotion = null;
    target.llIncomeMiddleSale = null;
    target.llIncomeAdPromotion = null;
    target.llIncomeAdPromotionTask = null;
    target.llIncomeGoodsSale = null;
    target.llIncomeMerchantPromotion = null;
    target.llIncomeGoodsPromotion = null;
    target.llIncomeUnionGoodsPromotion = null;
    target.llIncomeEnterpriseProject = null;
    target.tvIncomeProject = null;
    target.tvIncomeProjectPromotion = null;
    target.tvIncomeFlowPromotion = null;
    target.tvIncomeReceipt = null;
    target.tvIncomeMiddleSale = null;
    target.tvIncomeAdPromotion = null;
    target.tvIncomeAdPromotionTask = null;
    target.tvIncomeGoodsSale = null;
    target.tvIncomeMerchantPromotion = null;
    target.tvIncomeGoodsPromotion = null;
    target.tvIncomeUnionGoodsPromotion = null;
    target.tvIncomeEnterpriseProject = null;

    // Listeners are removed because each one captures the activity; leaving them would keep it
    // reachable from the views.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewTvWithdrawalRecords.setOnClickListener(null);
    viewTvWithdrawalRecords = null;
  }
}
