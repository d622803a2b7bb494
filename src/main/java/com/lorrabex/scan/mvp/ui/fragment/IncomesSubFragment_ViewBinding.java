/*
 * Binds the income screen's twelve clickable rows and twelve text labels from an inflated layout
 * into an IncomesSubFragment, and later releases them. The constructor looks up each view by
 * resource id, writes it into the target's fields and sends every row click to the target's single
 * onClick(View) handler. Each row's view is also kept in a field of this binder, so unbind() can
 * detach the listeners after the target's own fields are cleared. unbind() must be called at most
 * once per binder, after the constructor has run.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Holds the only link between the layout and the fragment. The target field doubles as the bound
 * or unbound flag that unbind() checks.
 */
public class IncomesSubFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(). A null value means the bindings are already
   * cleared, and a second unbind() then throws.
   */
  private IncomesSubFragment target;

  /**
   * The twelve row views are kept here as well as in the target. unbind() still needs them to
   * remove their click listeners after the target's fields are set to null.
   */
  private View llIncomeProjectView;
  private View llIncomeReceiptView;
  private View llIncomeProjectPromotionView;
  private View llIncomeFlowPromotionView;
  private View llIncomeMiddleSaleView;
  private View llIncomeAdPromotionView;
  private View llIncomeAdPromotionTaskView;
  private View llIncomeGoodsSaleView;
  private View llIncomeMerchantPromotionView;
  private View llIncomeGoodsPromotionView;
  private View llIncomeUnionGoodsPromotionView;
  private View llIncomeEnterpriseProjectView;

  /**
   * The source view must contain all twenty-four ids below. Any missing id makes
   * Utils.findRequiredView throw, and the quoted field and method names in each call appear in
   * that error message. Each row is looked up, cast, stored and given its listener before the next
   * row, and the labels are bound last.
   */
  public IncomesSubFragment_ViewBinding(final IncomesSubFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method. A missing id is therefore
    // reported against both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_income_project, "field 'llIncomeProject' and method 'onClick'");
    // castView throws if the view found under this id is not a LinearLayout. The layout's element
    // type and the field's type must stay in step.
    target.llIncomeProject = Utils.castView(view, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    llIncomeProjectView = view;
    // All twelve rows share the same forwarding listener shape. The target tells them apart only
    // by the clicked view's id, and the debouncing listener drops repeated taps that arrive before
    // the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_receipt, "field 'llIncomeReceipt' and method 'onClick'");
    target.llIncomeReceipt = Utils.castView(view, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    llIncomeReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion' and method 'onClick'");
    target.llIncomeProjectPromotion = Utils.castView(view, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    llIncomeProjectPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion' and method 'onClick'");
    target.llIncomeFlowPromotion = Utils.castView(view, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    llIncomeFlowPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale' and method 'onClick'");
    target.llIncomeMiddleSale = Utils.castView(view, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    llIncomeMiddleSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion' and method 'onClick'");
    target.llIncomeAdPromotion = Utils.castView(view, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    llIncomeAdPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask' and method 'onClick'");
    target.llIncomeAdPromotionTask = Utils.castView(view, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    llIncomeAdPromotionTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale' and method 'onClick'");
    target.llIncomeGoodsSale = Utils.castView(view, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    llIncomeGoodsSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion' and method 'onClick'");
    target.llIncomeMerchantPromotion = Utils.castView(view, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    llIncomeMerchantPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion' and method 'onClick'");
    target.llIncomeGoodsPromotion = Utils.castView(view, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    llIncomeGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id says "allied" while the field says "Union". A rename on either side must
    // keep this id-to-field pair matched, or the lookup fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion' and method 'onClick'");
    target.llIncomeUnionGoodsPromotion = Utils.castView(view, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    llIncomeUnionGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject' and method 'onClick'");
    target.llIncomeEnterpriseProject = Utils.castView(view, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    llIncomeEnterpriseProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels get no listeners, so unbind() only needs to null their fields and keeps no copies
    // of them here.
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
    // This label follows the same "allied" id and "Union" field pairing as its row. Both lookups
    // must change together.
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
  }

  /**
   * Clears every field this binder set on the target and detaches all twelve row listeners. After
   * this call, the target's view fields are null and any further use of them throws.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before the member is nulled, so the rest of the method can
    // still write to the fragment's fields.
    IncomesSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is nulled before the field clearing starts. This makes a repeated unbind() fail
    // at the guard above rather than partway through.
    this.target = null;

    // The rows and labels are nulled on the fragment so its fields no longer hold views once the
    // layout is gone.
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

    // The listeners are removed through this binder's own copies because the target's row fields
    // were already nulled above. Without this, the views would still reference the anonymous
    // listeners, which capture the target.
    llIncomeProjectView.setOnClickListener(null);
    llIncomeProjectView = null;
    llIncomeReceiptView.setOnClickListener(null);
    llIncomeReceiptView = null;
    llIncomeProjectPromotionView.setOnClickListener(null);
    llIncomeProjectPromotionView = null;
    llIncomeFlowPromotionView.setOnClickListener(null);
    llIncomeFlowPromotionView = null;
    llIncomeMiddleSaleView.setOnClickListener(null);
    llIncomeMiddleSaleView = null;
    llIncomeAdPromotionView.setOnClickListener(null);
    llIncomeAdPromotionView = null;
    llIncomeAdPromotionTaskView.setOnClickListener(null);
    llIncomeAdPromotionTaskView = null;
    llIncomeGoodsSaleView.setOnClickListener(null);
    llIncomeGoodsSaleView = null;
    llIncomeMerchantPromotionView.setOnClickListener(null);
    llIncomeMerchantPromotionView = null;
    llIncomeGoodsPromotionView.setOnClickListener(null);
    llIncomeGoodsPromotionView = null;
    llIncomeUnionGoodsPromotionView.setOnClickListener(null);
    llIncomeUnionGoodsPromotionView = null;
    llIncomeEnterpriseProjectView.setOnClickListener(null);
    llIncomeEnterpriseProjectView = null;
  }
}
