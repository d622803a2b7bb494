/*
 * Lists one income kind between two dates, fetched a page of PAGE_SIZE rows at a time through the
 * presenter into mList, which the adapter displays. initData reads the kind and date choice,
 * computes yyyy-MM-dd bounds once, then requests page 1. Pull-to-refresh resets currPage to 1, and
 * load-more increments it before asking. The presenter answers through setIncomeRecords, which
 * reads currPage to choose between replace and append, so currPage must match the page last
 * requested. A row tap opens the detail screen for the kind, and the copy control copies the trade
 * number.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerIncomeRecordsComponent;
import com.lorrabex.scan.di.module.IncomeRecordsModule;
import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.model.entity.DateType;
import com.lorrabex.scan.mvp.model.entity.IncomeType;
import com.lorrabex.scan.mvp.presenter.IncomeRecordsPresenter;
import com.lorrabex.scan.mvp.ui.adapter.IncomeRecordsAdapter;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 收入记录：一种收入（extra incomeType，见 {@link IncomeType}）在一个日期范围（extra dateType
 * 0:今天 1:昨天 2:本月 3:上月）内的记录，分页加载，点击进入详情
 */
public class IncomeRecordsActivity extends BaseActivity<IncomeRecordsPresenter> implements IncomeRecordsContract.View,
        IncomeRecordsAdapter.OnItemClickListener {
    public static final int PAGE_SIZE = 16;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    /**
     * Handed to the adapter at construction; every change here is followed by a notify call on the
     * adapter.
     */
    private final List<IncomeRecBean> mList = new ArrayList<>();
    private IncomeRecordsAdapter mAdapter;
    /**
     * One of the IncomeType constants; it also indexes income_type_titles and picks the presenter
     * call and the detail screen.
     */
    private int mIncomeType;
    /**
     * Both bounds are computed once in setDateRange and sent unchanged with every page.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * setIncomeRecords treats page 1 as a replace and any higher page as an append.
     */
    private int currPage = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerIncomeRecordsComponent
                .builder()
                .appComponent(appComponent)
                .incomeRecordsModule(new IncomeRecordsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomerecords;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIncomeType = getIntent().getIntExtra("incomeType", IncomeType.PROJECT);
        // An incomeType outside income_type_titles throws here, before anything loads.
        tvTitle.setText(getResources().getStringArray(R.array.income_type_titles)[mIncomeType]);
        // A missing dateType falls back to today.
        setDateRange(getIntent().getIntExtra("dateType", DateType.TODAY));

        mAdapter = new IncomeRecordsAdapter(mList, mIncomeType);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off while the rows don't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener((@NonNull RefreshLayout layout) -> {
            if (Util.checkNetwork(this)) {
                // Clears the no-more-data flag and restarts at page 1, so the answer replaces the
                // list.
                layout.setNoMoreData(false);
                currPage = 1;
                getRecordsByPage(currPage);
            } else {
                // With no network, the refresh stops as failed and no request is sent.
                layout.finishRefresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener((@NonNull RefreshLayout layout) -> {
            if (Util.checkNetwork(this)) {
                // currPage is raised before the request, so setIncomeRecords sees a value above 1
                // and appends; with no network it is left unchanged.
                getRecordsByPage(++currPage);
            } else {
                layout.finishLoadMore(false);
            }
        });

        // With no network at start, nothing is requested until the user refreshes.
        if (Util.checkNetwork(this)) {
            showLoading();
            getRecordsByPage(currPage);
        }
    }

    /**
     * 日期 0:今天 1：昨天 2：本月（1日到今天） 3：上月
     */
    private void setDateRange(int dateType) {
        // Both ends start as today, and any dateType not in the switch, including today, leaves
        // them there. On the 15th: yesterday gives the 14th to the 14th, and this month gives the
        // 1st to the 15th.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        switch (dateType) {
            case DateType.YESTERDAY:
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case DateType.CURRENT_MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case DateType.LAST_MONTH:
                // The month steps back before the day is set to 1, so on the 31st the clamped day
                // is then corrected to the 1st. The end goes to this month's 1st and back one day,
                // landing on last month's final day whatever its length.
                start.add(Calendar.MONTH, -1);
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.set(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
        }
        mStartDate = format.format(start.getTime());
        mEndDate = format.format(end.getTime());
    }

    private void getRecordsByPage(int page) {
        // Every kind gets its own presenter call with the same four arguments; a kind not listed
        // sends no request.
        switch (mIncomeType) {
            case IncomeType.PROJECT:
                mPresenter.getProjectIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.PROJECT_PROMOTION:
                mPresenter.getProjectPromotionIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.FLOW_PROMOTION:
                mPresenter.getFlowPromotionIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.MIDDLE_SALE:
                mPresenter.getMiddleSaleIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.RECEIPT:
                mPresenter.getReceiptSaleIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.AD_PROMOTION:
                mPresenter.getAdTotalIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.AD_PROMOTION_TASK:
                mPresenter.getAdPromotionTaskIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.GOODS_SALE:
                mPresenter.getGoodsSaleIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.MERCHANT_PROMOTION:
                mPresenter.getMerchantPromotionIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.GOODS_PROMOTION:
                mPresenter.getGoodsPromotionIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.ALLIED_GOODS_PROMOTION:
                mPresenter.getUnionGoodsPromotionIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
            case IncomeType.ENTERPRISE_PROJECT:
                mPresenter.getEnterpriseProjectIncomes(mStartDate, mEndDate, page, PAGE_SIZE);
                break;
        }
    }

    @Override
    public void setIncomeRecords(List<? extends IncomeRecBean> list, boolean isLastPage) {
        // The no-more-data flag is set whenever the presenter reports the last page, on both
        // replace and append.
        if (isLastPage) refreshLayout.setNoMoreData(true);
        // currPage above 1 means this answers a load-more; otherwise it answers the first load or
        // a refresh.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            // A null or empty page only ends the load-more. New rows are announced as a range from
            // the old size, so 16 rows plus 16 more inserts positions 16 to 31.
            if (list != null && list.size() > 0) {
                int start = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            // The list is cleared even when the result is null, and the empty view shows whenever
            // nothing is left.
            refreshLayout.finishRefresh();
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            rlEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Ignores clicks whose adapter position is no longer valid.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        IncomeRecBean bean = mList.get(position);
        // The copy control casts the row to IncomeRecordBean to read its trade number, so a row of
        // another IncomeRecBean subtype would throw ClassCastException here.
        if (v.getId() == R.id.tv_order_num_copy) {
            ToolUtils.copy(this, ((IncomeRecordBean) bean).getOutTradeNo());
            showMessage(getString(R.string.money_copied));
            return;
        }
        Intent intent;
        // Ad promotion and goods sale open their own detail screens without incomeType; every
        // other kind opens IncomeDetailActivity with the kind, which that screen needs to pick its
        // title and rows.
        switch (mIncomeType) {
            case IncomeType.AD_PROMOTION:
                intent = new Intent(this, IncomeDetailAdActivity.class);
                break;
            case IncomeType.GOODS_SALE:
                intent = new Intent(this, IncomeDetailGoodsSaleActivity.class);
                break;
            default:
                intent = new Intent(this, IncomeDetailActivity.class).putExtra("incomeType", mIncomeType);
                break;
        }
        startActivity(intent.putExtra("bean", bean));
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showLoading() {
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
