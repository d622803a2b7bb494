/*
 * Lists history records (FaroInfoListRespone.DataBean) in a RecyclerView and lets the user
 * inspect, edit or delete each one. Dagger injects a DeviceConnectPresenter that has this fragment
 * as its view. initData builds the adapter and asks the presenter for the history list, and each
 * pull-to-refresh asks again. The presenter answers through showHistoryList, which replaces the
 * adapter's rows, and it drives the refresh spinner through showLoading and hideLoading. A tap
 * opens an editable detail dialog that sends its result to editFaroInfo, and a long press asks for
 * confirmation before calling deleteFaroInfo.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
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
import com.lorrabex.scan.mvp.ui.adapter.FaroHistoryAdapter;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

public class FaroHistoryFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter, which initData runs before the first presenter request, so
     * showHistoryList has an adapter to write into.
     */
    FaroHistoryAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts false, so the first message passed to showMessage is swallowed and every later one is
     * shown; nothing in this class sets it back to false.
     */
    boolean firstTime;
    /**
     * Holds the most recently built detail dialog; showFaroDetail overwrites it on each tap.
     */
    private MaterialDialog mMaterialDialog;

    public static FaroHistoryFragment newInstance() {
        return new FaroHistoryFragment();
    }

    /**
     * Builds the DeviceConnect component with this fragment as the module's view and injects
     * mPresenter, which initData and every click handler then call.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_faro_history, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter and layout manager are set before the first request so that the answer has a
        // list to land in.
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getHistoryList();
    }

    /**
     * Wires the item callbacks: a tap opens the detail dialog, and a long press asks for
     * confirmation before deleting. Rows are laid out linearly with a vertical divider between
     * them.
     */
    private void initAdapter() {
        mAdapter = new FaroHistoryAdapter();
        mAdapter.setOnItemClickListener(new FaroHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, FaroInfoListRespone.DataBean faroInfo) {
                showFaroDetail(faroInfo);
            }

            @Override
            public void onItemLongClick(View view, int viewType, FaroInfoListRespone.DataBean faroInfo) {
                // The confirmation is titled with the record's original file name, and only the
                // positive button hands the record to the presenter for deletion. The message says
                // deletion removes the info locally and leaves cloud data untouched.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + faroInfo.getOriginalFileName())
                        .content("删除后电脑棒里没有该faro信息，不会影响云端已有信息")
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

    /**
     * Fills the detail layout's checkboxes and text fields from the tapped record and shows them
     * in a dialog. The tapped record is never modified: the confirm button builds a new DataBean
     * from the dialog's values and passes that to editFaroInfo.
     */
    private void showFaroDetail(FaroInfoListRespone.DataBean faroInfo) {
        // Inflated with a null parent because the dialog's customView places the view later.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_faro_detail_layout, null);
        CheckBox cbScan = view.findViewById(R.id.cb_scan);
        CheckBox cbZipping = view.findViewById(R.id.cb_zipping);
        CheckBox cbUploading = view.findViewById(R.id.cb_uploading);
        CheckBox cbUploadToOSS = view.findViewById(R.id.cb_upload_to_oss);
        CheckBox cbUploadToAliServer = view.findViewById(R.id.cb_upload_to_ali_server);
        CheckBox cbUpdatePointCloud = view.findViewById(R.id.cb_update_point_cloud);
        CheckBox cbPlyError = view.findViewById(R.id.cb_ply_error);
        CheckBox cbPointCloudError = view.findViewById(R.id.cb_point_cloud_error);
        CheckBox cbRetryZipping = view.findViewById(R.id.cb_retry_zipping);
        CheckBox cbRetryUpload = view.findViewById(R.id.cb_retry_upload);

        CheckBox cbZippingError = view.findViewById(R.id.cb_zipping_error);
        CheckBox cbUploadError = view.findViewById(R.id.cb_upload_error);
        EditText etPlyFilePath = view.findViewById(R.id.et_ply_file_path);
        EditText etPointCloudOssPath = view.findViewById(R.id.et_point_cloud_oss_path);
        TextView tvZippingErrorMsg = view.findViewById(R.id.tv_zipping_error_msg);
        TextView tvUploadErrorMsg = view.findViewById(R.id.tv_upload_error_msg);
        TextView tvOssPath = view.findViewById(R.id.tv_oss_path);
        TextView tvSaveFileName = view.findViewById(R.id.tv_save_file_name);
        tvOssPath.setText(faroInfo.getOsspath());
        tvSaveFileName.setText(faroInfo.getSaveFileName());
        // The error code decides which of the two error checkboxes starts checked and which
        // message line is made visible; any other code leaves both as the layout defines them.
        if (faroInfo.getErrorCode() == FaroHistoryAdapter.ERROR_ZIPPING) {
            cbZippingError.setChecked(true);
            tvZippingErrorMsg.setVisibility(View.VISIBLE);
            tvZippingErrorMsg.setText(faroInfo.getErrorMsg());
        } else if (faroInfo.getErrorCode() == FaroHistoryAdapter.ERROR_UPLOADING) {
            tvUploadErrorMsg.setText(faroInfo.getErrorMsg());
            tvUploadErrorMsg.setVisibility(View.VISIBLE);
            cbUploadError.setChecked(true);
        }

        // Concatenating with "" turns a null path into the text "null". The confirm handler
        // compares against this same string so that an untouched null path stays null.
        etPlyFilePath.setText("" + faroInfo.getPlyFilePath());
        etPointCloudOssPath.setText("" + faroInfo.getPointCloudOssPath());
        cbScan.setChecked(faroInfo.isScanning());
        cbZipping.setChecked(faroInfo.isZipping());
        cbUploading.setChecked(faroInfo.isUploading());
        cbUploadToOSS.setChecked(faroInfo.isUploadToOSS());
        cbUploadToAliServer.setChecked(faroInfo.isUploadToAliServer());
        cbUpdatePointCloud.setChecked(faroInfo.isUpdatePointCloud());
        cbPlyError.setChecked(faroInfo.isPlyError());
        cbPointCloudError.setChecked(faroInfo.isPointCloudError());
        cbRetryZipping.setChecked(faroInfo.isRetryZipping());
        cbRetryUpload.setChecked(faroInfo.isRetryUpload());

        // Built rather than shown directly so the instance can be kept in mMaterialDialog; the
        // second customView argument wraps the content in a scroll view.
        mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .title("" + faroInfo.getOriginalFileName())
                .customView(view, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The id fields, names, error message and paths are carried into the edit,
                        // with the flags and paths taken from the dialog.
                        FaroInfoListRespone.DataBean dataBean = new FaroInfoListRespone.DataBean();
                        dataBean.setStandingPositionUUID(faroInfo.getStandingPositionUUID());
                        dataBean.setOriginalFileName(faroInfo.getOriginalFileName());
                        dataBean.setSaveFileName(faroInfo.getSaveFileName());
                        dataBean.setProjectName(faroInfo.getProjectName());
                        dataBean.setProjectId(faroInfo.getProjectId());
                        dataBean.setFloorPlanPictureId(faroInfo.getFloorPlanPictureId());
                        dataBean.setOsspath(faroInfo.getOsspath());
                        dataBean.setErrorMsg(faroInfo.getErrorMsg());
                        // Example: if the stored path is null, the field reads "null". Left as is,
                        // equals matches and the copy keeps null; changed to "/data/a.ply", that
                        // text is stored instead.
                        String plyFilePath = etPlyFilePath.getText().toString();
                        dataBean.setPlyFilePath(plyFilePath.equals("" + faroInfo.getPlyFilePath())
                                ? faroInfo.getPlyFilePath() : plyFilePath);
                        String pointCloudOssPath = etPointCloudOssPath.getText().toString();
                        dataBean.setPointCloudOssPath(pointCloudOssPath.equals("" + faroInfo.getPointCloudOssPath())
                                ? faroInfo.getPointCloudOssPath() : pointCloudOssPath);
                        // Both identifiers are copied unchanged. The dialog can change only the
                        // ten flags, the two paths and the error code.
                        dataBean.setFaroInfoId(faroInfo.getFaroInfoId());
                        dataBean.setId(faroInfo.getId());
                        dataBean.setScanning(cbScan.isChecked());
                        dataBean.setZipping(cbZipping.isChecked());
                        dataBean.setUploading(cbUploading.isChecked());
                        dataBean.setUploadToOSS(cbUploadToOSS.isChecked());
                        dataBean.setUploadToAliServer(cbUploadToAliServer.isChecked());
                        dataBean.setUpdatePointCloud(cbUpdatePointCloud.isChecked());
                        dataBean.setPlyError(cbPlyError.isChecked());
                        dataBean.setPointCloudError(cbPointCloudError.isChecked());
                        dataBean.setRetryZipping(cbRetryZipping.isChecked());
                        dataBean.setRetryUpload(cbRetryUpload.isChecked());
                        // Defaults to ERROR_NONE unless a box is checked. If both error boxes are
                        // checked, the zipping error wins because it is tested first.
                        dataBean.setErrorCode(FaroHistoryAdapter.ERROR_NONE);
                        if (cbZippingError.isChecked()) {
                            dataBean.setErrorCode(FaroHistoryAdapter.ERROR_ZIPPING);
                        } else if (cbUploadError.isChecked()) {
                            dataBean.setErrorCode(FaroHistoryAdapter.ERROR_UPLOADING);
                        }
                        mPresenter.editFaroInfo(dataBean);
                    }
                })
                .positiveText("修改")
                .negativeText("取消")
                .build();
        mMaterialDialog.show();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner serves as the loading indicator whenever the presenter calls
        // showLoading.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        // Example: the first call only sets firstTime and shows nothing, while the second and
        // later calls each show a short toast.
        if (firstTime) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        firstTime = true;
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent fails here rather than inside startActivity.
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
    public void showRunningList(List<FaroInfoListRespone.DataBean> faroRunningList) {

    }

    /**
     * Replaces the adapter's rows with the presenter's result. This is the only list callback this
     * fragment acts on; the error, running and wifi callbacks are empty.
     */
    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> faroHistoryList) {
        mAdapter.setDataList(faroHistoryList);
    }

    @Override
    public void showWifiList(List<WifiBean> wifiList) {

    }

    /**
     * Repeats the same history request that initData makes.
     */
    @Override
    public void onRefresh() {
        mPresenter.getHistoryList();
    }
}
