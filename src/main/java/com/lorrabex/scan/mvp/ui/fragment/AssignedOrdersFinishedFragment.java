/*
 * Shows a paged, pull-to-refresh list of finished shooting orders and opens an order's detail
 * screen when a row is tapped. initData sets up the refresh layout and the RecyclerView, then asks
 * for page 1 if the network check passes; otherwise it shows the Wi-Fi panel, whose text retries
 * the load. Every request goes to the presenter. The presenter answers through setShootingOrders
 * or showMessage, and both read the shared currPage to tell a first-page load from a load-more. A
 * pull-to-refresh or an AssignedOrdersUpdateEvent resets currPage to 1 and reloads, while the
 * Wi-Fi retry asks for whatever page currPage holds.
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
import com.lorrabex.scan.event.AssignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.mvp.presenter.AssignedOrdersPresenter;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailAssignedActivity;
import com.lorrabex.scan.mvp.ui.adapter.AssignedOrdersAdapter;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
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

public class AssignedOrdersFinishedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View, AssignedOrdersAdapter.OnItemClickListener {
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
     * Rows shown so far. A page-1 result clears and refills it, a load-more appends to it, and
     * onItemClick indexes into it by adapter position.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();
    /**
     * Page of the latest request. setShootingOrders and showMessage treat 1 as a first-page result
     * and anything above 1 as a load-more.
     */
    private int currPage = 1;   //默认加载第一页

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the contract view and injects it;
        // getOrdersByPage depends on mPresenter being set by this step.
        DaggerAssignedOrdersComponent
                .builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersfinished, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners and the adapter are set up before the first request, so a response finds
        // mAdapter and the refresh callbacks ready.
        initRefreshLayout();
        initRecyclerview();
        if (WiFiUtil.isOpenNetwork(getContext()) == true) {
            getOrdersByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            // When offline at start, nothing is requested and llWifi stays visible until a retry
            // or a refresh succeeds.
            llWifi.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public void showMessage(@NonNull String message) {
        // The server refused the request; a failed load-more steps currPage back.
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
                if (WiFiUtil.isOpenNetwork(getContext()) == true) {
                    // currPage is incremented before the request; setShootingOrders or showMessage
                    // steps it back when a load-more returns no rows or fails, so the next pull
                    // asks for the same page.
                    getOrdersByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    // Ends the load-more as failed; currPage is left alone because no request was
                    // sent.
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(getContext()) == true) {
                    // Clears the no-more-data flag that a last page may have set, so load-more
                    // works again after the refresh.
                    refreshLayout.setNoMoreData(false);
                    currPage = 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishRefresh(false);
                    ToastUtils.showShort("网络连接超时");
                }

            }
        });

        // Retry from the Wi-Fi panel asks for currPage, which is 1 unless a load-more has already
        // run.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WiFiUtil.isOpenNetwork(getContext()) == true) {
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }


    private void getOrdersByPage(int page) {
        // Every load path goes through here, so changing PAGE_SIZE or the query changes refresh,
        // load-more, retry and event reloads alike.
        mPresenter.getFinishedShootingOrders(null, page, PAGE_SIZE);
    }


    private void initRecyclerview() {
        // The adapter is built only on the first call; a later call reuses it with its rows and
        // attaches it to the current RecyclerView with a fresh vertical layout manager.
        if (mAdapter == null) {
            mAdapter = new AssignedOrdersAdapter(mList, true);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean noMoreData) {
        // Only sets the flag, which then blocks further load-more until onRefresh or onReceive
        // clears it.
        if (noMoreData == true) {
            refreshLayout.setNoMoreData(true);
        }
        // A currPage above 1 means this answers a load-more. For example, with 32 rows shown, a
        // page-3 result of 16 rows is inserted at positions 32 to 47. An empty page-3 result sets
        // currPage back to 2, so the next pull asks for page 3 again.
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
            // A page-1 result replaces the whole list, so a full notifyDataSetChanged is used.
            // rlEmpty shows when the result is null or empty.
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
                // The cast holds because initRecyclerview always sets a LinearLayoutManager; the
                // null check covers a RecyclerView with none set.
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
        // position indexes mList directly, so the adapter's rows must stay in mList's order. The
        // order's id goes to the detail screen under the key "id".
        startActivity(new Intent(getContext(), OrderDetailAssignedActivity.class).putExtra("id", mList.get(position).getId()));
    }

    /**
     * Runs on the main thread, so it may touch views. It reloads page 1 without a refresh
     * animation and does nothing when offline, leaving llWifi as it was.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AssignedOrdersUpdateEvent event) {
        if (WiFiUtil.isOpenNetwork(getContext()) == true) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }

    }
}
