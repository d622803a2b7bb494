/*
 * Lists how much space each project's cache uses and passes the user's delete request on to the
 * presenter. initData hands the caller's uid-to-name map to the presenter, which answers through
 * getSpaceUsageListRet. That same list object becomes the adapter's data and is later passed to
 * deleteCheckedReleaseItem, so the delete step works on exactly the entries the screen displays.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerClearCacheComponent;
import com.lorrabex.scan.di.module.ClearCacheModule;
import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.lorrabex.scan.mvp.presenter.ClearCachePresenter;
import com.lorrabex.scan.mvp.ui.adapter.ReleaseSpaceListAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;
import java.util.Map;

/**
 * 清理缓存: the cached images of each project, the checked ones are deleted. The caller hands over
 * its projects as extra {@link #EXTRA_PROJECT_UID2NAME} (HashMap uid → name) and gets RESULT_OK
 * after a deletion.
 */
public class ClearCacheActivity extends BaseActivity<ClearCachePresenter> implements ClearCacheContract.View {

    /**
     * The intent extra read in initData must hold a Serializable Map<String, String>, because the
     * cast there is unchecked.
     */
    public static final String EXTRA_PROJECT_UID2NAME = "projectUid2Name";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Null until the presenter answers; a delete tap before that passes null to the presenter.
     */
    private List<ReleaseSpaceListAdapter.SpaceUsageInfo> mSpaceUsageList;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerClearCacheComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .clearCacheModule(new ClearCacheModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clear_cache;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra reaches the presenter as null. A value that is not a Map throws
        // ClassCastException here, while wrong key or value types only surface later, because
        // generics are not checked at runtime.
        mPresenter.getSpaceUsageList((Map<String, String>) getIntent().getSerializableExtra(EXTRA_PROJECT_UID2NAME));
    }

    @Override
    public void getSpaceUsageListRet(List<ReleaseSpaceListAdapter.SpaceUsageInfo> spaceUsageListRet) {
        mSpaceUsageList = spaceUsageListRet;
        // Each result gets a new adapter that replaces the old one, so a repeated answer redraws
        // the whole list.
        mRecyclerView.setAdapter(new ReleaseSpaceListAdapter(mSpaceUsageList));
    }

    @OnClick({R.id.btn_back, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Goes through onBackPressed rather than finish, so the activity's normal back
                // handling applies.
                onBackPressed();
                break;
            case R.id.btn_delete:
                // Passes the list the adapter shows to the presenter's delete step.
                mPresenter.deleteCheckedReleaseItem(mSpaceUsageList);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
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
