/*
 * Lists the records the presenter returns for getAllProcessingFile in a RecyclerView with
 * pull-to-refresh, backed by an injected DeviceConnectPresenter. initData only sets up the adapter
 * and the refresh listener. A pull sends the request, and the result comes back through
 * showRunningList into the adapter. Taps do nothing, while a long press confirms and then asks the
 * presenter to delete the record. Destroying the view also calls the presenter's onDestroy.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerDeviceConnectComponent;
import com.lorrabex.scan.di.module.DeviceConnectModule;
import com.lorrabex.scan.greendao.entity.WifiBean;
import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.lorrabex.scan.mvp.ui.adapter.FaroRunningAdapter;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

public class FaroRunningFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter, and showRunningList writes into it, so it must exist before the
     * presenter answers.
     */
    private FaroRunningAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static FaroRunningFragment newInstance() {
        return new FaroRunningFragment();
    }

    /**
     * Injects mPresenter through the DeviceConnect component with this fragment as its view; the
     * refresh and delete handlers depend on it.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceConnectComponent
                .builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faro_running, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No request is sent here, so the list stays empty until the first pull-to-refresh or
        // until the presenter calls showRunningList by itself.
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Rows are laid out linearly with vertical dividers, and the long-press callback is the only
     * item action that does anything.
     */
    private void initAdapter() {
        mAdapter = new FaroRunningAdapter();
        mAdapter.setOnItemClickListener(new FaroRunningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, FaroInfoListRespone.DataBean faroInfo) {

            }

            @Override
            public void onItemLongClick(View view, int viewType, FaroInfoListRespone.DataBean faroInfo) {
                // Only the positive button deletes. The message warns that the file can no longer
                // be uploaded afterwards, while cloud data stays as it is.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + faroInfo.getOriginalFileName())
                        .content("删除后再也无法上传该faro文件，不会影响云端已有信息")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteFaroInfo(faroInfo);
                            }
                        })
                        .show();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unlike the history fragment, every message is toasted, including the first.
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void showDialog(String message) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> faroErrorList) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> faroHistoryList) {

    }

    /**
     * Replaces the adapter's rows; this fragment ignores the other list callbacks.
     */
    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> faroRunningList) {
        mAdapter.setDataList(faroRunningList);
    }

    @Override
    public void showWifiList(List<WifiBean> wifiList) {

    }

    /**
     * Each pull asks for all processing files, and the spinner stops when the presenter calls
     * hideLoading.
     */
    @Override
    public void onRefresh() {
        mPresenter.getAllProcessingFile();
    }

    /**
     * The presenter's onDestroy runs after super.onDestroyView, which ties the presenter's
     * teardown to this view's.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }
}
