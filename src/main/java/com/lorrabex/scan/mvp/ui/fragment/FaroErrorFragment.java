/*
 * Lists the FARO records whose upload failed, using DeviceConnectPresenter and its contract;
 * showErrorList is the only list callback that fills the adapter, and the wifi, history and
 * running list callbacks do nothing. Tapping a row retries that record, a long press asks for
 * confirmation before deleting it, and a swipe reloads the list. showDialog and dismissDialog show
 * and close a progress dialog, and messages appear as toasts except for the first one.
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
import com.lorrabex.scan.mvp.ui.adapter.FaroErrorAdapter;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

public class FaroErrorFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData before the first load, so showErrorList always has an adapter to fill.
     */
    private FaroErrorAdapter mAdapter;
    /**
     * Holds the last dialog from showDialog, which dismissDialog closes.
     */
    MaterialDialog materialDialog;
    /**
     * false until the first showMessage call; it decides whether a toast is shown.
     */
    boolean firstTime;

    public static FaroErrorFragment newInstance() {
        return new FaroErrorFragment();
    }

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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faro_error, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and the refresh listener are set up before the first request for the error
        // list.
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getErrorList();
    }

    private void initAdapter() {
        mAdapter = new FaroErrorAdapter();
        mAdapter.setOnItemClickListener(new FaroErrorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, FaroInfoListRespone.DataBean dataBean) {
                // A tap asks the presenter to retry the record of that row.
                mPresenter.reTry(dataBean);
            }

            @Override
            public void onItemLongClick(View view, int position, FaroInfoListRespone.DataBean dataBean) {
                // Deletion happens only on the positive button; the negative button just closes
                // the dialog.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + dataBean.getOriginalFileName())
                        .content("删除后再也无法上传该faro文件，不会影响云端已有信息")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteFaroInfo(dataBean);
                            }
                        }).show();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The first message is swallowed; only later ones are shown
        if(firstTime){
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }
        // Set after the check, so only the very first call is skipped.
        firstTime=true;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showWifiList(List<WifiBean> wifiBeanList) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> historyList) {

    }

    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> runningList) {

    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> errorList) {
        mAdapter.setDataList(errorList);
    }

    @Override
    public void showDialog(String message) {
        materialDialog = new MaterialDialog.Builder(getActivity())
                .content(message)
                .progressIndeterminateStyle(true).show();
    }

    @Override
    public void dismissDialog() {
        if(materialDialog!=null){
            materialDialog.dismiss();
        }
    }


    @Override
    public void onRefresh() {
        mPresenter.getErrorList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }
}
