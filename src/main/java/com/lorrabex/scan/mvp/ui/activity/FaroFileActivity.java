package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorrabex.scan.di.component.DaggerFaroFileComponent;
import com.lorrabex.scan.di.module.FaroFileModule;
import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.mvp.presenter.FaroFilePresenter;
import com.lorrabex.scan.mvp.ui.adapter.FileAdapter;
import com.lorrabex.scan.qpsamba.IConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses the Faro scanner's scan folder over SMB (BaseUrl.faroIp, guest) and downloads to the
 * phone's Downloads folder: a file at once, a folder file by file or several files at a time.
 * Back goes up one folder, and leaves at the top.
 */
public class FaroFileActivity extends BaseActivity<FaroFilePresenter> implements FaroFileContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_dir_path)
    TextView mDirPath;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FileAdapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFaroFileComponent
                .builder()
                .appComponent(appComponent)
                .faroFileModule(new FaroFileModule(this))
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
        setTitle(R.string.faro_files);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mAdapter = new FileAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((view, viewType, data, position) -> open((SmbFileEntity) data));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getSmsFileList());

        mPresenter.setSmbConfig(new IConfig(BaseUrl.faroIp, "", "", "Scans/Scans/"));
        mPresenter.getSmsFileList();
    }

    /** A file downloads; a folder is opened or downloaded, as the user picks. */
    private void open(SmbFileEntity entity) {
        if (!entity.isDirectory) {
            mPresenter.downloadFile(entity);
            return;
        }
        new MaterialDialog.Builder(this)
                .title(entity.name)
                .items(getString(R.string.smb_open), getString(R.string.smb_download_dir), getString(R.string.smb_download_dir_fast))
                .itemsCallback((dialog, itemView, position, text) -> {
                    if (position == 0) {
                        mPresenter.getSmsFileList(entity.path, entity.name);
                    } else if (position == 1) {
                        mPresenter.singleThreadDownloadDir(entity);
                    } else {
                        mPresenter.multiThreadDownloadDir(entity);
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        if (mPresenter.isTopFolder()) {
            super.onBackPressed();
        } else {
            mPresenter.returnToParent();
        }
    }

    @Override
    public void setData(List<SmbFileEntity> files) {
        mAdapter.setData(files == null ? new ArrayList<>() : files);
        if (files != null && !files.isEmpty()) {
            mDirPath.setText(files.get(0).parent);
        }
    }

    @Override
    public void showDirPath(String path) {
        mDirPath.setText(path);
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
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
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
