/*
 * Shows folder listings fetched through the presenter in a three-column grid, lets the user open
 * folders and step back out, and returns the paths of checked files to the caller. Each listing
 * arrives through getDiskFolderFilesRet, which keeps the top-level list in root and caches every
 * other list by folder id. Opening a cached folder or going back then reuses those lists without a
 * new request. Confirm filters the adapter's checked files on an io thread and finishes with an OK
 * result on the main thread.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSpaceResourceComponent;
import com.lorrabex.scan.di.module.SpaceResourceModule;
import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.mvp.presenter.SpaceResourcePresenter;
import com.lorrabex.scan.mvp.ui.adapter.SpaceResourceAdapter;
import com.lorrabex.scan.retrofit.response.BaseFileBean;
import com.lorrabex.scan.retrofit.response.FileBean;
import com.lorrabex.scan.retrofit.response.FolderBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpaceResourceActivity extends BaseActivity<SpaceResourcePresenter> implements SpaceResourceContract.View, SpaceResourceAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private SpaceResourceAdapter mAdapter;

    private Disposable disposable;

    /**
     * Listing for the top level (null folder); onBackPressed compares the adapter's data to this
     * list by reference to decide whether to leave the screen.
     */
    private List<BaseFileBean> root;
    /**
     * Folder whose listing is on screen, null at the top level; its parentFolder chain drives back
     * navigation.
     */
    private FolderBean curFolder;
    private final long userUid = 159300281165502L;
    /**
     * Listings keyed by folder id, filled by getDiskFolderFilesRet and read again when a folder is
     * reopened or returned to via back.
     */
    private final LongSparseArray<List<BaseFileBean>> folderContentMap = new LongSparseArray<>();
    /**
     * Result extra key; its value is an ArrayList<String> of file paths.
     */
    public static final String SELECT_RESULT = "urls";

    @Override
    public void killMyself() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject fills mPresenter, which getDiskFolderFiles calls; the module receives this
        // activity as the contract view.
        DaggerSpaceResourceComponent
                .builder()
                .appComponent(appComponent)
                .spaceResourceModule(new SpaceResourceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_spaceresource;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        // A null folder stands for the top level, matching how getDiskFolderFilesRet files a null
        // folder's result into root.
        getDiskFolderFiles(null);
    }

    @Override
    public void launchActivity(Intent intent) {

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
    public void showMessage(@NonNull String message) {

    }

    private void initRecyclerView() {
        mAdapter = new SpaceResourceAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int dp_1 = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            private final int dp_2 = getResources().getDimensionPixelOffset(R.dimen.dp_2);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions below zero (RecyclerView.NO_POSITION) get no offsets at all.
                final int pos = parent.getChildLayoutPosition(view);
                if (pos < 0) return;
                final int columnCount = 3;
                final int columnIndex = pos % columnCount;
                int left = 0;
                int right = 0;
                // Column 0 gets right dp_1, column 1 both sides, column 2 left only, so adjacent
                // cells sit 2*dp_1 apart and the outer edges get none.
                switch (columnIndex) {
                    case 0:
                        right = dp_1;
                        break;
                    case 1:
                        left = dp_1;
                        right = dp_1;
                        break;
                    case 2:
                        left = dp_1;
                        break;
                }
                // The ternary binds last, so targetRow is 0 when childCount/3 + columnIndex <= 0
                // and 1 otherwise; since rowIndex starts at 1, only first-row items can get a
                // bottom gap. Example: pos 1, 9 children gives 3+1 > 0, targetRow 1, rowIndex 1,
                // bottom dp_2; pos 4 gives rowIndex 2, bottom 0.
                final int targetRow = (parent.getChildCount() / columnCount + columnIndex <= 0 ? 0 : 1);
                final int rowIndex = (pos / columnCount) + 1;
                final int bottom = rowIndex == targetRow ? dp_2 : 0;
                outRect.set(left, dp_2, right, bottom);
            }
        });
        // Turning off change animations stops changed items from cross-fading when
        // notifyDataSetChanged redraws them.
        final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvContent.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rvContent.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; getDiskFolderFiles shows its own loading dialog
                // while it reloads the current folder, or the top level when curFolder is null.
                refreshLayout.setRefreshing(false);
                getDiskFolderFiles(curFolder);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm})
    public void onClick(View v) {
        if (ToolUtils.isInvalidClick()) return;
        switch (v.getId()) {
            case R.id.tv_confirm:
                // A non-null disposable means an earlier confirm is still running, so repeated
                // taps are ignored.
                if (disposable != null) return;
                disposable = Single.just(mAdapter
                        .getCheckedFiles())
                        .map(fileBeans -> {
                            ArrayList<String> urls = new ArrayList<>();
                            for (FileBean fb : fileBeans) {
                                // Only checked entries whose file_type is "1" contribute paths;
                                // any other checked entries are dropped.
                                if ("1".equals(fb.getFile_type())) {
                                    urls.add(fb.getFile_path());
                                }
                            }
                            return urls;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stringList -> {
                            // Cleared on completion so a later confirm can run when nothing was
                            // selected.
                            disposable = null;
                            if (stringList.size() > 0) {
                                setResult(Activity.RESULT_OK, new Intent().putExtra(SELECT_RESULT, stringList));
                                finish();
                            } else showMessage("未选中图片");
                        });
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    private void getDiskFolderFiles(FolderBean folderBean) {
        // Without a network connection no request is made and the current listing stays on screen.
        if (Util.checkNetwork(this)) {
            ToolUtils.showLoadingCanCancel(this);
            mPresenter.getDiskFolderFiles(userUid, folderBean);
        }
    }

    @Override
    public void onItemClick(BaseFileBean baseFileBean) {
        if (ToolUtils.isInvalidClick()) return;
        if (baseFileBean instanceof FolderBean) {
            final FolderBean fb = (FolderBean) baseFileBean;
            // A cached listing switches folders immediately; otherwise curFolder changes only once
            // getDiskFolderFilesRet delivers the result.
            final List<BaseFileBean> baseFileBeans = folderContentMap.get(baseFileBean.getId());
            if (baseFileBeans != null) {
                curFolder = fb;
                mAdapter.setData(baseFileBeans);
            } else {
                getDiskFolderFiles(fb);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectedCountChanged(int selectedCount) {
        // Locale.CHINA fixes how %d is formatted for the selected count.
        tvConfirm.setText(String.format(Locale.CHINA, "已选择%d个全景图，点击导入", selectedCount));
    }

    @Override
    public void getDiskFolderFilesRet(FolderBean folderBean, List<BaseFileBean> result) {
        curFolder = folderBean;
        if (folderBean == null) {
            root = result;
        } else {
            folderContentMap.put(folderBean.getId(), result);
        }
        mAdapter.setData(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Only the top-level list, matched by reference, lets the activity close; any folder view
        // steps up one level instead.
        if (mAdapter.getData() == root) {
            super.onBackPressed();
        } else {
            // A folder without a parent returns to root; otherwise the parent's cached listing is
            // shown by its id.
            if (curFolder.parentFolder == null) {
                curFolder = null;
                mAdapter.setData(root);
            } else {
                curFolder = curFolder.parentFolder;
                mAdapter.setData(folderContentMap.get(curFolder.getId()));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes a confirm still in flight so its callback cannot call setResult or finish after
        // teardown.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = null;
        super.onDestroy();
    }
}
