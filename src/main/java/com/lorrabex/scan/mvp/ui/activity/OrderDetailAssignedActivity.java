/*
 * initData reads the order id, and if the network check passes it shows a loading dialog and asks
 * the presenter for the detail. The presenter answers through getOrderDetailAssignedRet, which
 * fills the views and decides whether the operation row is shown. The cancel and complete buttons
 * follow the same check-then-load pattern and end in their own Ret callbacks, which post an
 * EventBus event, set the result and close the screen. mId is the only state these steps share,
 * and it is set once in initData.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerOrderDetailAssignedComponent;
import com.lorrabex.scan.di.module.OrderDetailAssignedModule;
import com.lorrabex.scan.event.AssignedOrdersUpdateEvent;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.mvp.presenter.OrderDetailAssignedPresenter;
import com.lorrabex.scan.retrofit.response.Cost;
import com.lorrabex.scan.retrofit.response.DemandSummary;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;
import com.lorrabex.scan.retrofit.response.WorksSummary;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

import java.util.Locale;

/**
 * 已接的拍摄订单详情（extra "id"）：费用、作品；进行中的订单可取消（回到待接单）或完成（移到已完成）。
 * 操作成功后 setResult(RESULT_OK)，并通知订单列表刷新
 */
public class OrderDetailAssignedActivity extends BaseActivity<OrderDetailAssignedPresenter> implements OrderDetailAssignedContract.View {

    /**
     * The action of the status change that gives the order up.
     */
    private static final String ACTION_CANCEL = "cancel";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_demander)
    TextView tvDemander;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.ll_costs)
    LinearLayout llCosts;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Order id from the intent. It is -1 when the extra is missing, and that value is still what
     * the requests send.
     */
    private long mId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderDetailAssignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailAssignedModule(new OrderDetailAssignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_orderdetailassigned;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getLongExtra("id", -1);
        // The operation row stays hidden until a detail arrives with isCanEdit true, so nothing
        // can be cancelled or completed before the order is known; if the network check fails, it
        // stays hidden.
        llOperation.setVisibility(View.GONE);
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getOrderDetailAssigned(mId);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_cancel, R.id.tv_complete})
    public void onClick(View view) {
        // Taps that ToolUtils.isInvalidClick rejects are ignored before any branch runs, back
        // included.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                // Without a connection nothing is sent and no loading dialog appears.
                if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.cancelAssignedShootingOrder(mId, ACTION_CANCEL);
                }
                break;
            case R.id.tv_complete:
                if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.completeAddOrderWorks(mId);
                }
                break;
        }
    }

    @Override
    public void getOrderDetailAssignedRet(OrderDetailAssignedBean orderDetail) {
        DemandSummary summary = orderDetail.getDemandSummary();
        if (summary != null) {
            tvTitle.setText(summary.getTitle());
            tvDemander.setText(summary.getDemanderName());
        }
        tvStatus.setText(orderDetail.getCurrentStatus());
        tvSituation.setText(orderDetail.getDemandSituation());
        // Old cost rows are removed first, so a repeated detail response replaces the list instead
        // of appending to it.
        llCosts.removeAllViews();
        if (orderDetail.getCostList() != null) {
            for (Cost cost : orderDetail.getCostList()) {
                TextView tv = new TextView(this);
                // Each cost becomes one plain TextView holding the name, the price to two decimals
                // followed by 元, and the tag, or an empty string if the tag is null. For example,
                // name Shooting, 120.5 and no tag gives "Shooting  120.50元  ".
                tv.setText(String.format(Locale.CHINA, "%s  %.2f元  %s", cost.getCostName(), cost.getCostTotalPrice(),
                        cost.getCostTotalPriceTag() == null ? "" : cost.getCostTotalPriceTag()));
                llCosts.addView(tv);
            }
        }
        WorksSummary works = orderDetail.getWorksSummary();
        if (works != null) {
            // The works line fills the string resource with the works count and the site total;
            // when the summary is null the text is left unchanged.
            tvWorks.setText(getString(R.string.money_order_works, works.getWorksNum(), works.getSiteTotal()));
        }
        llOperation.setVisibility(orderDetail.isCanEdit() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void completeAddOrderWorksRet() {
        showMessage(getString(R.string.money_order_completed));
        // Completing posts AssignedOrdersUpdateEvent, while cancelling posts
        // UnassignedOrdersUpdateEvent. setResult comes before finish so the caller receives
        // RESULT_OK.
        EventBus.getDefault().post(new AssignedOrdersUpdateEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cancelAssignedShootingOrderRet(String result) {
        showMessage(getString(R.string.money_order_cancelled));
        // The order is open again, so the open list changes as well as this one.
        EventBus.getDefault().post(new UnassignedOrdersUpdateEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // Uses the cancelable loading dialog; hideLoading closes it through the same helper.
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
