/*
 * Shows the paged list of unfinished assigned shooting orders, with pull-to-refresh and load-more.
 * Every load goes through getOrdersByPage to the presenter, which answers through
 * setShootingOrders or showMessage. currPage is shared by all these paths and decides whether a
 * response replaces the list (page 1) or is appended to it. Refresh, a returning detail screen and
 * both update events reset to page 1 after a network check, while the Wi-Fi retry text re-requests
 * the current page.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerAssignedOrdersComponent;
import com.lorrabex.scan.di.module.AssignedOrdersModule;
import com.lorrabex.scan.event.AssignedOrdersUpdateEvent;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailAssignedActivity;
import com.lorrabex.scan.mvp.ui.adapter.AssignedOrdersAdapter;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AssignedOrdersUnfinishedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View, AssignedOrdersAdapter.OnItemClickListener {
    /**
     * Rows asked for in each request to the presenter.
     */
    public static final int PAGE_SIZE = 16;
    /**
     * Request code for the detail screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_DETAIL = 17;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Rows shown by mAdapter; each change to it in setShootingOrders is followed by an adapter
     * notify call.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();
    private AssignedOrdersAdapter mAdapter;
    /**
     * One-based page of the last request; any value above 1 makes setShootingOrders append instead
     * of replace.
     */
    private int currPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a module wrapping this view and injects mPresenter,
        // which getOrdersByPage needs.
        DaggerAssignedOrdersComponent
                .builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersunfinished, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerview();
        // Loads page 1 only when a network is open; otherwise the Wi-Fi bar stays visible so
        // tvWifi can retry.
        if (WiFiUtil.isOpenNetwork(getContext())){
            getOrdersByPage(currPage);
            llWifi.setVisibility(View.GONE);
        }else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(getContext());
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The server refused the request; a failed load-more steps currPage back.
        if (currPage > 1) {
            currPage--;
            // On page 1 nothing is reverted, since there is no earlier page to step back to.
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //执行上拉加载
                if (Util.checkNetwork(getContext())){
                    // currPage is incremented before the request; setShootingOrders or showMessage
                    // steps it back when a load-more returns no rows or fails.
                    getOrdersByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                }else {
                    // Without network the page counter was not advanced, so only the spinner needs
                    // ending as failed.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())){
                    // Clears a no-more-data flag left by an earlier last page, or load-more would
                    // stay off after the refresh.
                    refreshLayout.setNoMoreData(false);
                    currPage =1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                }else {
                    refreshLayout.finishRefresh(false);

                }

            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.checkNetwork(getContext())){
                    // Retries the current page rather than page 1, so a failed first load
                    // (currPage 1) repeats page 1.
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Every load reaches the presenter through here; the first argument is always null.
     */
    private void getOrdersByPage(int page) {
        mPresenter.getUnfinishedShootingOrders(null, page, PAGE_SIZE);
    }

    private void initRecyclerview() {
        // The adapter is created once over mList, so a rebuilt view reattaches the same rows and
        // click listener.
        if (mAdapter == null) {
            mAdapter = new AssignedOrdersAdapter(mList, false);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean noMoreData) {
        if (noMoreData) refreshLayout.setNoMoreData(true);
        // Chooses append or replace from currPage, not from the request. Example: load-more moves
        // currPage from 1 to 2; an empty reply drops it back to 1 and shows a toast, leaving the
        // rows as they were.
        if (currPage > 1) {
            //加载下一页
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                currPage--;
                ToastUtils.showShort("没有数据啦");
            } else {
                // Example: 16 rows shown and 16 returned give an insert notify for positions 16 to
                // 31, leaving the existing rows bound.
                int startPosition = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startPosition, list.size());
            }
        } else {
            //刷新
            refreshLayout.finishRefresh();
            // Page 1 replaces everything; a null or empty reply shows the empty view over a
            // cleared list.
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // After a reload with rows, jumps back to the first row so the new page 1 is seen from
            // its start.
            if (mList.size() > 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }


    @Override
    public void onItemClick(int position) {
        //已分配跳转已分配的订单详情
        startActivityForResult(new Intent(getContext(), OrderDetailAssignedActivity.class)
                .putExtra("id",mList.get(position).getId()),REQUEST_CODE_DETAIL);
    }

    /**
     * Runs on the main thread, so it may touch views; it reloads page 1 and reopens load-more.
     * Without network nothing is reloaded and the Wi-Fi bar is left as it is.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AssignedOrdersUpdateEvent event) {
        if (Util.checkNetwork(getContext())){
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen reloads; any other result keeps the current
        // rows and page.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK){
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

    /**
     * Reloads exactly like the assigned-orders event above.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UnassignedOrdersUpdateEvent event) {
        if (Util.checkNetwork(getContext())){
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }
}
