/*
 * Shows a paged, pull-to-refresh list of unassigned shooting orders and opens the unassigned-order
 * detail screen on a tap. It follows the same flow as the finished list: initData wires the
 * refresh layout and adapter, then loads page 1 or shows the Wi-Fi panel. Presenter results arrive
 * in setShootingOrders or showMessage, which use the shared currPage to choose between replacing
 * and appending rows. Here the network check is Util.checkNetwork, offline actions end silently
 * without a toast, and reloads are triggered by UnassignedOrdersUpdateEvent.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerAssignedOrdersComponent;
import com.lorrabex.scan.di.module.AssignedOrdersModule;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailUnassignedActivity;
import com.lorrabex.scan.mvp.ui.adapter.AssignedOrdersAdapter;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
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

public class AssignedOrdersUnassignedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View, AssignedOrdersAdapter.OnItemClickListener {

    //每页几条数据
    public static final int PAGE_SIZE = 16;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    private AssignedOrdersAdapter mAdapter;
    /**
     * Current rows. A page-1 result clears and refills it, a load-more appends to it, and
     * onItemClick reads it by position.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();
    /**
     * Number of the latest page requested; above 1 marks the pending result as a load-more.
     */
    private int currPage = 1;//默认加载第一页

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through the same component and module type as the finished list,
        // with this fragment as the view.
        DaggerAssignedOrdersComponent
                .builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersunassigned, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and the refresh listeners must exist before the first request, since
        // setShootingOrders uses both.
        initRefreshLayout();
        initRecyclerview();
        if (WiFiUtil.isOpenNetwork(getContext()) == true) {
            getOrdersByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            // Offline at start: no request is made and the Wi-Fi panel stays up for a manual
            // retry.
            llWifi.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages are shown as toasts here, whereas the finished list drops them. A
        // failed load-more steps currPage back.
        ToastUtils.showShort(message);
        if (currPage > 1) {
            currPage--;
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
        refreshLayout.setEnableRefresh(true);//是否启用刷新
        //加载完成后是否滚动内容
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())) {
                    // currPage goes up before the request; setShootingOrders or showMessage steps
                    // it back when a load-more returns no rows or fails.
                    getOrdersByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    // Offline load-more is ended as failed without a message; currPage keeps its
                    // value since nothing was requested.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())) {
                    // Re-enables load-more after a last page set the no-more-data flag, then
                    // starts again from page 1.
                    refreshLayout.setNoMoreData(false);
                    currPage = 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);

                } else {
                    // Offline refresh stops the spinner as failed and leaves the list as it was.
                    refreshLayout.finishRefresh(false);
                }
            }
        });

        // Retries currPage rather than page 1; when offline, the tap does nothing and the panel
        // stays.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.checkNetwork(getContext())) {
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);

                }
            }
        });
    }


    private void getOrdersByPage(int page) {
        // The only request path, shared by first load, refresh, load-more, retry and the update
        // event.
        mPresenter.getUnassignedShootingOrders(null, page, PAGE_SIZE);
    }


    private void initRecyclerview() {
        // Built once and reused across calls. The false flag sets this adapter apart from the
        // finished list's, which passes true.
        if (mAdapter == null) {
            mAdapter = new AssignedOrdersAdapter(mList, false);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean noMoreData) {
        // Once set, further load-more is blocked until onRefresh or onReceive clears the flag.
        if (noMoreData == true) {
            refreshLayout.setNoMoreData(true);
        }
        // Load-more result. New rows are inserted after the existing ones, so with 16 shown, 5 new
        // rows land at positions 16 to 20. An empty result sets currPage back so the same page is
        // asked for next time.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list != null && list.size() != 0) {
                int positionStart = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(positionStart, list.size());
            } else {
                currPage--;
                ToastUtils.showShort("没有数据啦");
            }
        } else {
            // A first-page result replaces every row. An empty or null list shows rlEmpty and
            // leaves mList empty.
            refreshLayout.finishRefresh();
            mList.clear();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mList.addAll(list);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            //回到第一条
            if (mList.size() > 0) {
                // Skipped for an empty list; otherwise it jumps to the first row so a refreshed
                // list starts at the top.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager != null)
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(int position) {
        // The tapped row's id goes to OrderDetailUnassignedActivity under the key "id"; position
        // must match mList's order.
        startActivity(new Intent(getContext(), OrderDetailUnassignedActivity.class).putExtra("id", mList.get(position).getId()));
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UnassignedOrdersUpdateEvent event) {
        // A main-thread reload of page 1 after an update event; it does nothing offline and does
        // not change llWifi.
        if (Util.checkNetwork(getContext())) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }
}
