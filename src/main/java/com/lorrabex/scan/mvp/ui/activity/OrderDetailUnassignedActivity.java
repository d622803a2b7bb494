/*
 * Loads an open order by id when the screen starts and shows its title, demander, status and
 * situation. The grab button is enabled only when the detail reports isCanGrab. Grabbing goes
 * through the presenter after a network check and a loading dialog, and grabShootingOrderRet shows
 * a message, posts the update event and closes the screen. mId, read once in initData, is the id
 * both requests use.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerOrderDetailUnassignedComponent;
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.presenter.OrderDetailUnassignedPresenter;
import com.lorrabex.scan.retrofit.response.DemandSummary;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

/**
 * 待接单的拍摄订单详情（extra "id"）；接单后订单移到进行中，两个列表收到
 * UnassignedOrdersUpdateEvent 后刷新
 */
public class OrderDetailUnassignedActivity extends BaseActivity<OrderDetailUnassignedPresenter> implements OrderDetailUnassignedContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_demander)
    TextView tvDemander;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.tv_grab)
    TextView tvGrab;

    /**
     * -1 when the intent carries no id extra; the requests still send it.
     */
    private long mId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderDetailUnassignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailUnassignedModule(new OrderDetailUnassignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_orderdetailunassigned;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getLongExtra("id", -1);
        // Grab starts disabled so it cannot be tapped before the detail arrives. It stays disabled
        // if the network check fails or the detail says it cannot be grabbed.
        tvGrab.setEnabled(false);
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getOrderDetailUnassigned(mId);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_grab})
    public void onClick(View view) {
        // Rejected taps are dropped before the switch, back included.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_grab:
                // Without network nothing is sent and no dialog appears.
                if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.grabShootingOrder(mId);
                }
                break;
        }
    }

    @Override
    public void getOrderDetailUnassignedRet(OrderDetailUnassignedBean orderDetail) {
        // Title and demander are skipped when the summary is null, so they keep whatever text the
        // layout gave them.
        DemandSummary summary = orderDetail.getDemandSummary();
        if (summary != null) {
            tvTitle.setText(summary.getTitle());
            tvDemander.setText(summary.getDemanderName());
        }
        tvStatus.setText(orderDetail.getCurrentStatus());
        tvSituation.setText(orderDetail.getDemandSituation());
        tvGrab.setEnabled(orderDetail.isCanGrab());
    }

    @Override
    public void grabShootingOrderRet() {
        showMessage(getString(R.string.money_order_grabbed));
        EventBus.getDefault().post(new UnassignedOrdersUpdateEvent());
        // No result is set before finishing, so a caller that started this screen for a result
        // receives RESULT_CANCELED.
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
