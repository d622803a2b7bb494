/*
 * Shows the user's withdrawable income, total withdrawn and one amount per income type, and lets
 * them start a withdrawal or open their withdrawal records. initData reveals each income row the
 * login menus allow, then asks the injected presenter for statistics when the network is up.
 * getWithdrawalStatisticRet stores the returned bean and fills every amount. The withdraw button
 * uses that stored bean: it checks the 1-unit minimum, then passes the bean to the apply screen. A
 * RESULT_OK from the apply screen triggers a second statistics request, so the figures shown are
 * reloaded.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerWithdrawalComponent;
import com.lorrabex.scan.di.module.WithdrawalModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalPresenter;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContract.View {

    /**
     * Sent with the apply screen's launch and matched in onActivityResult, so only that screen's
     * result causes a reload.
     */
    private static final int REQUEST_CODE_WITHDRAWAL_APPLY = 0x033;

    @BindView(R.id.tv_withdrawable_income)
    TextView tvWithdrawableIncome;
    @BindView(R.id.tv_total_withdrawal)
    TextView tvTotalWithdrawal;

    @BindView(R.id.ll_income_project)  LinearLayout llIncomeProject;
    @BindView(R.id.ll_income_receipt)  LinearLayout llIncomeReceipt;
    @BindView(R.id.ll_income_project_promotion)  LinearLayout llIncomeProjectPromotion;
    @BindView(R.id.ll_income_flow_promotion)  LinearLayout llIncomeFlowPromotion;
    @BindView(R.id.ll_income_middle_sale)  LinearLayout llIncomeMiddleSale;
    @BindView(R.id.ll_income_ad_promotion)  LinearLayout llIncomeAdPromotion;
    @BindView(R.id.ll_income_ad_promotion_task)  LinearLayout llIncomeAdPromotionTask;
    @BindView(R.id.ll_income_goods_sale)  LinearLayout llIncomeGoodsSale;
    @BindView(R.id.ll_income_merchant_promotion)  LinearLayout llIncomeMerchantPromotion;
    @BindView(R.id.ll_income_goods_promotion)  LinearLayout llIncomeGoodsPromotion;
    @BindView(R.id.ll_income_allied_goods_promotion)  LinearLayout llIncomeUnionGoodsPromotion;
    @BindView(R.id.ll_income_enterprise_project)  LinearLayout llIncomeEnterpriseProject;

    @BindView(R.id.tv_income_project)  TextView tvIncomeProject;
    @BindView(R.id.tv_income_project_promotion)  TextView tvIncomeProjectPromotion;
    @BindView(R.id.tv_income_flow_promotion)  TextView tvIncomeFlowPromotion;
    @BindView(R.id.tv_income_receipt)  TextView tvIncomeReceipt;
    @BindView(R.id.tv_income_middle_sale)  TextView tvIncomeMiddleSale;
    @BindView(R.id.tv_income_ad_promotion)  TextView tvIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion_task)  TextView tvIncomeAdPromotionTask;
    @BindView(R.id.tv_income_goods_sale)  TextView tvIncomeGoodsSale;
    @BindView(R.id.tv_income_merchant_promotion)  TextView tvIncomeMerchantPromotion;
    @BindView(R.id.tv_income_goods_promotion)  TextView tvIncomeGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)  TextView tvIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_enterprise_project)  TextView tvIncomeEnterpriseProject;

    /**
     * Null until the first statistics response arrives; while it is null, a tap on the withdraw
     * button does nothing.
     */
    private WithdrawalStatisticBean mWithdrawalStatisticBean;

    /**
     * Builds the Dagger component from the app component and a module holding this view, then
     * injects it; mPresenter, used in initData and onActivityResult, comes from this injection.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalComponent
                .builder()
                .appComponent(appComponent)
                .withdrawalModule(new WithdrawalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each income row is shown only if the user's menu permissions contain its id
        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(127)){
            llIncomeProject.setVisibility(View.VISIBLE);
        }

        // Rows are only ever made visible here, never hidden, so a row whose id is absent keeps
        // the visibility the layout gives it.
        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(126)){
            llIncomeReceipt.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(128)){
            llIncomeProjectPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(129)){
            llIncomeFlowPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(130)){
            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(291)){
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(134)){
            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(309)){
            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(311)){
            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(312)){
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(397)){
            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        }

        if(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(404)){
            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        }

        // With no network no request is sent, so the amounts keep their layout text and the stored
        // bean stays null.
        if (Util.checkNetwork(this)) {
            mPresenter.getWithdrawalStatistic();
        }
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(WithdrawalActivity.this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    /**
     * Every amount is written, including amounts in rows left hidden, so showing a row later would
     * need no new request.
     */
    @Override
    public void getWithdrawalStatisticRet(WithdrawalStatisticBean data) {
        // Kept for the withdraw button, which checks it and passes it to the apply screen.
        mWithdrawalStatisticBean = data;
        tvWithdrawableIncome.setText(data.getAccumulatedRevenue());
        tvTotalWithdrawal.setText(data.getHasWithdrawalAccumulatedRevenue());

        tvIncomeProject.setText(data.getProjectRevenue());
        tvIncomeProjectPromotion.setText(data.getProjectPromotionRevenue());
        tvIncomeFlowPromotion.setText(data.getFlowPromotionRevenue());
        tvIncomeReceipt.setText(data.getReceiptSaleRevenue());
        tvIncomeMiddleSale.setText(data.getMiddleSaleRevenue());
        tvIncomeAdPromotion.setText(data.getAdTotalRevenue());
        tvIncomeAdPromotionTask.setText(data.getScanTgRevenue());
        tvIncomeGoodsSale.setText(data.getBusinessmanTotalRevenue());
        tvIncomeMerchantPromotion.setText(data.getBusinessmanSuperiorTotalRevenue());
        tvIncomeGoodsPromotion.setText(data.getConsumerSuperiorTotalRevenue());
        tvIncomeUnionGoodsPromotion.setText(data.getUnionConsumerSuperiorTotalRevenue());
        tvIncomeEnterpriseProject.setText(data.getEnterpriseProjectTotalRevenue());
    }

    /**
     * Handles the back, withdraw and records buttons that the binding wires to this method.
     */
    @OnClick({R.id.btn_back, R.id.tv_withdraw,
        R.id.tv_withdrawal_records})
    public void onClick(View view) {
        // A second filter on top of the binding's debouncing listener; a click that ToolUtils
        // rejects does nothing at all.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_withdraw:
                if (mWithdrawalStatisticBean != null) {
                    // The amount is a string and is parsed for the check: "0.85" gives 0.85 < 1,
                    // which shows the minimum-amount tip dialog and stops; "1.00" gives 1.0, which
                    // opens the apply screen. When the amount is null the check is skipped and the
                    // apply screen opens.
                    if (mWithdrawalStatisticBean.getAccumulatedRevenue() != null
                            && Float.parseFloat(mWithdrawalStatisticBean.getAccumulatedRevenue()) < 1) {
                        AlpcerDialogs.showTipDialog(WithdrawalActivity.this, "提现说明",
                                "可提现收入低于1元无法提现，请累计至1元以上再申请提现", "我知道了");
                        return;
                    }
                    // Started for a result so that a completed application can refresh the amounts
                    // shown here.
                    startActivityForResult(
                            new Intent(WithdrawalActivity.this, WithdrawalApplyActivity.class)
                                    .putExtra("bean", mWithdrawalStatisticBean),
                            REQUEST_CODE_WITHDRAWAL_APPLY);
                }
                break;
            case R.id.tv_withdrawal_records:
                // Started without a result code, so returning from the records screen leaves the
                // figures unchanged.
                startActivity(new Intent(WithdrawalActivity.this, WithdrawalRecordsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled application, leaves the current figures as they
        // are.
        if (requestCode == REQUEST_CODE_WITHDRAWAL_APPLY && resultCode == RESULT_OK) {
            // The loading indicator is shown here because this reload starts from a result rather
            // than from initData.
            showLoading();
            mPresenter.getWithdrawalStatistic();
        }
    }

    /**
     * This callback and the two after it have empty bodies, so a message, an intent or a close
     * request passed to them changes nothing on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent){}

    @Override
    public void killMyself() {}
}
