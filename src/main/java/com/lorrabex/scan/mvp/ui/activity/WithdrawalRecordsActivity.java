/*
 * Lists the user's withdrawal records in pages of PAGE_SIZE, with pull-to-refresh and load-more,
 * and copies a record's partner trade number on tap. currPage is the only paging state: refresh
 * sets it to 1, load-more increments it, and getWithdrawalRecordsRet reads it to decide whether
 * the returned list replaces mList or is added to its end. The adapter holds mList by reference,
 * so every change to it is followed by a notify call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalRecordsComponent;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalRecordsPresenter;
import com.lorrabex.scan.mvp.ui.adapter.WithdrawalRecordsAdapter;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：所有状态的提现申请，分页加载；点击复制提现订单号
 */
public class WithdrawalRecordsActivity extends BaseActivity<WithdrawalRecordsPresenter> implements WithdrawalRecordsContract.View,
        WithdrawalRecordsAdapter.OnItemClickListener {
    /**
     * Number of rows asked for in each request.
     */
    public static final int PAGE_SIZE = 16;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    private final List<WithdrawalRecordBean> mList = new ArrayList<>();
    private WithdrawalRecordsAdapter mAdapter;
    /**
     * 1-based page of the latest request; a value above 1 marks the next result as a page to
     * append.
     */
    private int currPage = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalRecordsComponent
                .builder()
                .appComponent(appComponent)
                .withdrawalRecordsModule(new WithdrawalRecordsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawalrecords;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new WithdrawalRecordsAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off while the rows don't fill the screen, so a short first page can't
        // trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener((@NonNull RefreshLayout layout) -> {
            if (Util.checkNetwork(this)) {
                // A refresh clears the no-more flag, so load-more works again after the list had
                // reached its end.
                layout.setNoMoreData(false);
                currPage = 1;
                getRecordsByPage(currPage);
            } else {
                // Without a network the gesture is closed as failed and currPage is left
                // unchanged.
                layout.finishRefresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener((@NonNull RefreshLayout layout) -> {
            if (Util.checkNetwork(this)) {
                // The increment happens only when a request is actually sent; for example, after
                // page 1, load-more asks for page 2.
                getRecordsByPage(++currPage);
            } else {
                layout.finishLoadMore(false);
            }
        });

        // The first load goes out with currPage at 1, so its result takes the replace branch, just
        // as a refresh does.
        if (Util.checkNetwork(this)) {
            showLoading();
            getRecordsByPage(currPage);
        }
    }

    private void getRecordsByPage(int page) {
        mPresenter.getWithdrawalRecords(null, null, page, PAGE_SIZE);
    }

    @Override
    public void getWithdrawalRecordsRet(List<WithdrawalRecordBean> list, boolean isEnd) {
        // isEnd turns off further load-more until the next refresh clears it.
        if (isEnd) refreshLayout.setNoMoreData(true);
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list != null && list.size() > 0) {
                // New rows are appended after the existing ones; for example, with 16 rows and 16
                // new ones, positions 16 to 31 are inserted.
                int start = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            // Page 1 replaces the list; the empty view is updated only here, so it reflects the
            // first page.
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
    public void onItemClick(View view, int position) {
        // Skips a click whose row has no adapter position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ToolUtils.copy(this, mList.get(position).getPartnerTradeNo());
        showMessage(getString(R.string.money_copied));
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
