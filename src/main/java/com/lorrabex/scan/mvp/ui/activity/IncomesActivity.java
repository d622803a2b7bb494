/*
 * Shows the user's income as three totals at the top: accumulated, this month and last month.
 * Below them, a tab bar sits over four pages, each an IncomesSubFragment for one date range.
 * setupActivityComponent injects the presenter first. initData then builds the pages and, when the
 * network check passes, shows the loading dialog and asks the presenter for the totals. The
 * presenter reports them back through getIncomeCumulationRet. The withdraw button opens
 * WithdrawalActivity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerIncomesComponent;
import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的收入：累计收入、本月和上月收入，按日期范围（今天、昨天、本月、上月）分页显示各类收入
 */
public class IncomesActivity extends BaseActivity<IncomesPresenter> implements IncomesContract.View {

    @BindView(R.id.tv_accumulated_revenue)
    TextView tvAccumulatedRevenue;
    @BindView(R.id.tv_current_month_revenue)
    TextView tvCurrentMonthRevenue;
    @BindView(R.id.tv_last_month_revenue)
    TextView tvLastMonthRevenue;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerIncomesComponent
                .builder()
                .appComponent(appComponent)
                .incomesModule(new IncomesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Page order follows this array: today, yesterday, this month, last month. The
        // income_date_titles array passed next to it supplies the tab labels, so the two are meant
        // to follow the same order.
        String[] dates = {IncomesSubFragment.DATE_TODAY, IncomesSubFragment.DATE_YESTERDAY,
                IncomesSubFragment.DATE_CURRENT_MONTH, IncomesSubFragment.DATE_LAST_MONTH};
        List<Fragment> fragments = new ArrayList<>();
        for (String date : dates) {
            IncomesSubFragment fragment = new IncomesSubFragment();
            // The date key is set on each fragment before it is handed to the adapter.
            fragment.setDate(date);
            fragments.add(fragment);
        }
        String[] titles = getResources().getStringArray(R.array.income_date_titles);
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        // A limit of size − 1, here 3 for four pages, keeps every page in memory once created, so
        // switching tabs never destroys a page.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Creates one tab per adapter page and keeps the selected tab and page in step.
        mTabLayout.setupWithViewPager(mViewPager);

        // Without a network the totals keep whatever the layout shows and no loading dialog
        // appears.
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getIncomeCumulation();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_withdraw})
    public void onClick(View view) {
        // Returns early when ToolUtils reports the click as invalid, in addition to ButterKnife's
        // own click debouncing.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
        }
    }

    @Override
    public void getIncomeCumulationRet(IncomeCumulationBean bean) {
        // Each amount is shown with two decimals; for example, 1234.5 becomes "1234.50".
        // Locale.CHINA keeps '.' as the decimal separator regardless of the device's locale.
        tvAccumulatedRevenue.setText(String.format(Locale.CHINA, "%.2f", bean.getAccumulatedRevenue()));
        tvCurrentMonthRevenue.setText(String.format(Locale.CHINA, "%.2f", bean.getCurrentMonthRevenue()));
        tvLastMonthRevenue.setText(String.format(Locale.CHINA, "%.2f", bean.getLastMonthRevenue()));
    }

    @Override
    public void getIncomeStatisticRet(IncomeStatisticBean bean) {

    }

    @Override
    public void showLoading() {
        // Uses ToolUtils' cancelable loading dialog; hideLoading closes it.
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
