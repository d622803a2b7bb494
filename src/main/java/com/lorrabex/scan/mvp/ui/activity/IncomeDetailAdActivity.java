/*
 * Shows one advertising income record passed in through the intent. It reads the "bean"
 * parcelable, copies its text fields into the bound views, and makes the back button close the
 * screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class IncomeDetailAdActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_launch_time)
    TextView tvLaunchTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Empty, so nothing is injected into this activity through the app component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomedetailad;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Wired before the null check, so back still works when the intent carries no record.
        btnBack.setOnClickListener(v -> onBackPressed());
        IncomeRecordBean bean = getIntent().getParcelableExtra("bean");
        // Without a record, the views keep whatever text the layout gives them.
        if(bean == null) return;

        tvIncome.setText(bean.getReturnAmountDesc());
        tvName.setText(bean.getWorksName());
        tvPosition.setText(bean.getAdvertisingRegion());
        tvLaunchTime.setText(bean.getAdvertisingTime());
        tvDetail.setText(bean.getReturnDesc());
        tvTradeNo.setText(bean.getOutTradeNo());
        tvTime.setText(bean.getTradeTime());
    }
}
