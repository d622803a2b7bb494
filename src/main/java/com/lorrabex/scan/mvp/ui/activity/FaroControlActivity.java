package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerFaroControlComponent;
import com.lorrabex.scan.di.module.FaroControlModule;
import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.mvp.presenter.FaroControlPresenter;
import com.lorrabex.scan.mvp.ui.adapter.FileAdapter;
import com.lorrabex.scan.qpsamba.IConfig;
import com.lorrabex.scan.qpsamba.SambaUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Opened once the phone has joined a Faro scanner's own Wi-Fi ("LLS..."): lists the scans on the
 * scanner (SMB share at BaseUrl.faroIp, guest) folder by folder; choosing a scan (a ".fls" folder)
 * records it; the menu opens the file download screen.
 */
public class FaroControlActivity extends BaseActivity<FaroControlPresenter> implements FaroControlContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_dir_path)
    TextView mDirPath;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FileAdapter mAdapter;
    /** The folders opened, the current one last. */
    private final Deque<String> mFolders = new ArrayDeque<>();
    private MaterialDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFaroControlComponent
                .builder()
                .appComponent(appComponent)
                .faroControlModule(new FaroControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_smb_browse;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(R.string.faro_control_title);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mAdapter = new FileAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            SmbFileEntity entity = (SmbFileEntity) data;
            if (entity.isDirectory && entity.name.contains(".fls")) {
                mPresenter.saveDb(entity.name, true);
                showMessage(getString(R.string.faro_scan_chosen, entity.name.replace("/", "")));
            } else if (entity.isDirectory) {
                list(entity.path);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getSmsFileList(mFolders.peekLast(), null));

        IConfig config = new IConfig(BaseUrl.faroIp, "", "", "Scans/Scans/");
        mPresenter.setSmbConfig(config);
        list(SambaUtil.getSmbRootURL(config));
    }

    private void list(String path) {
        mFolders.addLast(path);
        mDirPath.setText(path);
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getSmsFileList(path, null);
    }

    @Override
    public void onBackPressed() {
        if (mFolders.size() <= 1) {
            super.onBackPressed();
            return;
        }
        mFolders.removeLast();
        String parent = mFolders.removeLast();
        list(parent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_faro_control, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_faro_files) {
            launchActivity(new Intent(this, FaroFileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void putFileList(List<SmbFileEntity> files) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setData(files);
    }

    @Override
    public void error() {
        dismissProgress();
        showMessage(getString(R.string.connect_faro_error));
    }

    @Override
    public void downloadOk() {
        dismissProgress();
        showMessage(getString(R.string.get_faro_ok));
    }

    @Override
    public void dialogMsg(String s) {
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this).content(s).progress(true, 0).show();
        } else {
            mProgressDialog.setContent(s);
        }
    }

    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
