/*
 * Pages of PAGE_SIZE come from MusicTagDetailPresenter through setBgms, and currPage decides how
 * each one is applied. Page 1 replaces the list and resets the playing row, while later pages are
 * appended. Playback uses the shared AudioPlayer. mNowPlayingPos marks the row whose state the
 * adapter shows, and the player is released when the activity is destroyed.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.MusicTagDetailContract;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;
import com.lorrabex.scan.mvp2.presenter.MusicTagDetailPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.BgmListAdapter;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 标签音乐: the music of one tag ("tag"), page by page; a row plays or pauses its
 * track, and "use" returns it ("musicUid", "musicName", "url") under result code 103.
 */
public class MusicTagDetailActivity extends BaseActivity<MusicTagDetailContract.Presenter> implements MusicTagDetailContract.View, BgmListAdapter.OnItemClickListener {

    /**
     * The page size sent with every request.
     */
    private static final int PAGE_SIZE = 16;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    private BgmListAdapter mAdapter;
    /**
     * The adapter was built over this same list, so the list is changed in place and each change
     * is followed by a notify call.
     */
    private final List<BackgroundMusicEntity> mList = new ArrayList<>();
    private String mTag;
    /**
     * Starts at 1. It is raised before each load-more request and reset to 1 by loadFirstPage.
     */
    private int currPage = 1;
    /**
     * Index into mList of the row whose track was last started, or -1 when there is none.
     */
    private int mNowPlayingPos = -1;

    @Override
    public int getResId() {
        return R.layout.activity_musictagdetail;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        mTag = getIntent().getStringExtra("tag");
        tvTitle.setText(mTag);

        // Only load-more is used. Pulling down never reloads, and loading more is off while the
        // list does not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Without a network the page counter is not raised, and the load-more is finished as
            // failed so the footer can be pulled again.
            if (WiFiUtil.isOpenNetwork(this)) {
                currPage++;
                presenter.getBgmsByTag(mTag, currPage, PAGE_SIZE);
            } else {
                layout.finishLoadMore(false);
                ToastUtils.showShort("网络连接超时");
            }
        });

        mAdapter = new BgmListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);

        loadFirstPage();
    }

    @Override
    public MusicTagDetailContract.Presenter setPresenter() {
        return new MusicTagDetailPresenter(this);
    }

    private void loadFirstPage() {
        if (WiFiUtil.isOpenNetwork(this)) {
            currPage = 1;
            // Clearing the no-more-data flag lets load-more work again after an earlier last page.
            refreshLayout.setNoMoreData(false);
            presenter.getBgmsByTag(mTag, currPage, PAGE_SIZE);
            llWifi.setVisibility(View.GONE);
        } else {
            // The Wi-Fi prompt stays until tv_wifi is tapped while a network is available.
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_wifi:
                loadFirstPage();
                break;
        }
    }

    @Override
    public void setBgms(List<BackgroundMusicEntity> list, boolean isEnd) {
        // isEnd stops further load-more whichever page it arrives with.
        if (isEnd) {
            refreshLayout.setNoMoreData(true);
        }
        // From page 2 on, rows are appended. With 16 rows and 5 new ones, the call is
        // notifyItemRangeInserted(16, 5), and an empty page still finishes the load-more.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list != null && list.size() > 0) {
                int oldSize = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(oldSize, list.size());
            }
        } else {
            mList.clear();
            // A new first page changes the row positions, so the old playing index is dropped.
            mNowPlayingPos = -1;
            if (list != null) mList.addAll(list);
            rlEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_body:
                // The playing row pauses or resumes; another row starts its own track.
                if (position == mNowPlayingPos) {
                    ManagedMediaPlayer.Status status = AudioPlayer.getInstance().getStatus();
                    // Only STARTED and PAUSED toggle the row. INITIALIZED means a track is still
                    // being prepared, and any other status leaves the row's state as it was.
                    if (status == ManagedMediaPlayer.Status.STARTED) {
                        AudioPlayer.getInstance().pause();
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PAUSED);
                    } else if (status == ManagedMediaPlayer.Status.PAUSED) {
                        AudioPlayer.getInstance().resume();
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PLAYING);
                    } else if (status == ManagedMediaPlayer.Status.INITIALIZED) {
                        showMsg("正在准备上一个资源，请稍候");
                    }
                    mAdapter.notifyItemChanged(mNowPlayingPos);
                } else {
                    // The row that was playing is set back to STOPPED before the new track starts.
                    if (mNowPlayingPos >= 0) {
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.STOPPED);
                        mAdapter.notifyItemChanged(mNowPlayingPos);
                    }
                    // The same AudioPlayer instance serves every row, and it is given this row's
                    // URL.
                    AudioPlayer.getInstance().play(mList.get(position).bgmResourceUrl);
                    mNowPlayingPos = position;
                    mList.get(position).setPlayState(MusicPlayState.PLAYING);
                    mAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.tv_use:
                Intent intent = new Intent();
                intent.putExtra("musicUid", mList.get(position).uid);
                intent.putExtra("musicName", mList.get(position).bgmSongName);
                intent.putExtra("url", mList.get(position).bgmResourceUrl);
                // The result code is taken from MusicLibraryActivity, so the caller's check and
                // this value stay in step.
                setResult(MusicLibraryActivity.MUSIC_EDIT_RESULT_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The shared player is released before the activity goes.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }
}
