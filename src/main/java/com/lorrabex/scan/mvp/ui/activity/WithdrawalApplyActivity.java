/*
 * Lets the user withdraw the income carried in the intent's WithdrawalStatisticBean, to the wx
 * account or to a bank card. initData reads the bean, shows its amount, picks the wx way by
 * default and asks the presenter for the wx user. Tapping ll_wx opens WithdrawalAccountActivity,
 * and the wx user is reloaded when that screen returns. commit puts the bean's revenue ids and the
 * chosen account into one map for the presenter, whose success callbacks close the screen with
 * RESULT_OK. commit sends nothing without mBean, and sends nothing by wx while mWxUserInfo is
 * null.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalApplyComponent;
import com.lorrabex.scan.di.module.WithdrawalApplyModule;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalApplyPresenter;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请提现：把可提现收入（extra "bean"，其中各类收入的记录 id）提现到绑定的微信或银行卡；
 * 提交成功后 setResult(RESULT_OK)
 */
public class WithdrawalApplyActivity extends BaseActivity<WithdrawalApplyPresenter> implements WithdrawalApplyContract.View {

    /**
     * Request code that onActivityResult matches when WithdrawalAccountActivity returns.
     */
    private static final int REQUEST_CODE_WX_ACCOUNT = 0x034;

    @BindView(R.id.tv_withdrawable_amount)
    TextView tvWithdrawableAmount;
    @BindView(R.id.rg_way)
    RadioGroup rgWay;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_card_no)
    EditText etBankCardNo;

    /**
     * Null when the intent has no "bean" extra; then no amount is shown and commit returns at
     * once.
     */
    private WithdrawalStatisticBean mBean;
    /**
     * Stays null until getWxUserInfoRet runs; while it is null, a wx commit is refused with a
     * prompt.
     */
    private WxUserInfoBean mWxUserInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalApplyComponent
                .builder()
                .appComponent(appComponent)
                .withdrawalApplyModule(new WithdrawalApplyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawalapply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBean = getIntent().getParcelableExtra("bean");
        if (mBean != null) {
            tvWithdrawableAmount.setText(getString(R.string.money_yuan, mBean.getAccumulatedRevenue()));
        }
        // The listener is set before the default check below, so that choice updates the panels
        // and only the chosen way's input area is visible.
        rgWay.setOnCheckedChangeListener((group, checkedId) -> {
            llWx.setVisibility(checkedId == R.id.rb_wx ? View.VISIBLE : View.GONE);
            llBank.setVisibility(checkedId == R.id.rb_bank ? View.VISIBLE : View.GONE);
        });
        rgWay.check(R.id.rb_wx);
        // With no network the wx user is not loaded here, so wx commits stay blocked until a later
        // load succeeds.
        if (Util.checkNetwork(this)) {
            mPresenter.getWxUserInfo();
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_wx, R.id.tv_commit})
    public void onClick(View view) {
        // Clicks that ToolUtils.isInvalidClick() rejects are dropped before any branch runs.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_wx:
                startActivityForResult(new Intent(this, WithdrawalAccountActivity.class), REQUEST_CODE_WX_ACCOUNT);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Sends the record ids of every income kind the bean holds, so exactly the income shown is
     * withdrawn, with the account it goes to.
     */
    private void commit() {
        // Without a bean or a network, commit returns before any prompt or loading dialog of its
        // own.
        if (mBean == null || !Util.checkNetwork(this)) {
            return;
        }
        // The map gets a key only for id strings the bean actually holds; for example, a null or
        // empty getAdTgRevenueIds() leaves "adTgRevenueIds" out.
        Map<String, String> map = new HashMap<>();
        putIds(map, "projectRevenueIds", mBean.getProjectRevenueIds());
        putIds(map, "projectPromotionRevenueIds", mBean.getProjectPromotionRevenueIds());
        putIds(map, "worksPromotionRevenueIds", mBean.getWorksPromotionRevenueIds());
        putIds(map, "flowPromotionRevenueIds", mBean.getFlowPromotionRevenueIds());
        putIds(map, "receiptSaleRevenueIds", mBean.getReceiptSaleRevenueIds());
        putIds(map, "middleSaleRevenueIds", mBean.getMiddleSaleRevenueIds());
        putIds(map, "adSaleFcRevenueIds", mBean.getAdSaleFcRevenueIds());
        putIds(map, "adMgtFcRevenueIds", mBean.getAdMgtFcRevenueIds());
        putIds(map, "adTgRevenueIds", mBean.getAdTgRevenueIds());
        putIds(map, "scanTgRevenueIds", mBean.getScanTgRevenueIds());
        putIds(map, "businessmanTotalRevenueIds", mBean.getBusinessmanTotalRevenueIds());
        putIds(map, "businessmanSuperiorTotalRevenueIds", mBean.getBusinessmanSuperiorTotalRevenueIds());
        putIds(map, "consumerSuperiorTotalRevenueIds", mBean.getConsumerSuperiorTotalRevenueIds());
        putIds(map, "unionConsumerSuperiorTotalRevenueIds", mBean.getUnionConsumerSuperiorTotalRevenueIds());
        putIds(map, "enterpriseProjectTotalRevenueIds", mBean.getEnterpriseProjectTotalRevenueIds());
        putIds(map, "salesmanRevenueIds", mBean.getSalesmanRevenueIds());
        putIds(map, "salesmanSuperior1stRevenueIds", mBean.getSalesmanSuperior1stRevenueIds());
        putIds(map, "salesmanSuperior2ndRevenueIds", mBean.getSalesmanSuperior2ndRevenueIds());
        putIds(map, "salesmanSuperior3rdRevenueIds", mBean.getSalesmanSuperior3rdRevenueIds());

        // The radio choice picks the endpoint, and any choice other than rb_wx is treated as bank.
        if (rgWay.getCheckedRadioButtonId() == R.id.rb_wx) {
            if (mWxUserInfo == null) {
                showMessage(getString(R.string.money_bind_wx_first));
                return;
            }
            // The loading dialog opens only after validation passes, so a refused commit leaves no
            // dialog showing.
            showLoading();
            mPresenter.commitWithdrawalWx(map);
        } else {
            String accountName = etAccountName.getText().toString().trim();
            String bankName = etBankName.getText().toString().trim();
            String bankCardNo = etBankCardNo.getText().toString().trim();
            // Fields are trimmed first, so input made only of spaces counts as empty; for example,
            // "  " as the bank name fails here.
            if (accountName.isEmpty() || bankName.isEmpty() || bankCardNo.isEmpty()) {
                showMessage(getString(R.string.money_fill_bank));
                return;
            }
            // The bank details share the map with the revenue ids and are sent in the same
            // request.
            map.put("accountName", accountName);
            map.put("bankName", bankName);
            map.put("bankCardNo", bankCardNo);
            showLoading();
            mPresenter.commitWithdrawalBank(map);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one leaves the key out.
     */
    private static void putIds(Map<String, String> map, String key, String ids) {
        if (!TextUtils.isEmpty(ids)) {
            map.put(key, ids);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The wx user is reloaded whatever resultCode comes back, so a cancelled account screen
        // still refreshes the name.
        if (requestCode == REQUEST_CODE_WX_ACCOUNT && Util.checkNetwork(this)) {
            mPresenter.getWxUserInfo();
        }
    }

    @Override
    public void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean) {
        // Storing the user here is what later allows a wx commit.
        mWxUserInfo = wxUserInfoBean;
        tvWxName.setText(wxUserInfoBean.getNickname());
    }

    /**
     * Both withdrawal ways finish the same way, through applied.
     */
    @Override
    public void commitWithdrawalWxRet() {
        applied();
    }

    @Override
    public void commitWithdrawalBankRet() {
        applied();
    }

    private void applied() {
        showMessage(getString(R.string.money_withdrawal_applied));
        // The result is set before finish, so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // Shows ToolUtils' cancellable loading dialog; hideLoading closes it.
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
