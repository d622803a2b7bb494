/*
 * Shows popular background music grouped by tag in a vertical list, where each row is one tag
 * holding several tracks. Taps play, pause or resume a track through the shared AudioPlayer
 * singleton. The owner supplies data through setDatas; the presenter callbacks getTopBgmsRet and
 * getBgmTagsRet do nothing here. mNowPlayingPos and mNowPlayingSubpos record the row and track
 * that last started playing. Each playback change is sent to the adapter as a payload
 * notifyItemChanged: code 1 after play or resume, 2 after pause, and 3 to the previously playing
 * row when a track in another row starts. Opening a tag's detail, pausing this fragment or hiding
 * it pauses any track that is playing.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.MusicLibraryContract;
import com.lorrabex.scan.mvp2.presenter.MusicLibraryPresenter;
import com.lorrabex.scan.mvp2.ui.activity.MusicLibraryActivity;
import com.lorrabex.scan.mvp2.ui.activity.MusicTagDetailActivity;
import com.lorrabex.scan.mvp2.ui.adapter.TopBgmTagsAdapter;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音乐仓库-热门
 */
public class MusicLibraryTopFragment extends BaseFragment<MusicLibraryContract.Presenter> implements MusicLibraryContract.View, TopBgmTagsAdapter.OnItemClickListener{


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private TopBgmTagsAdapter mTopAdapter;

    /**
     * Runs parallel to mTopTagList: row i shows tag mTopTagList.get(i) with tracks
     * mTopList.get(i).
     */
    private List<List<TopBgmBean>> mTopList = new ArrayList<>();
    private List<BgmTagBean> mTopTagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_musiclibrarytop;
    }

    @Override
    public void initDate() {
        initAdapter();
    }

    private void initAdapter() {
        // An existing adapter is reused, so a repeat initDate keeps its data and only reattaches
        // it to the RecyclerView.
        if (mTopAdapter == null) {
            mTopAdapter = new TopBgmTagsAdapter(mTopTagList, mTopList);
            mTopAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTopAdapter);
    }

    @Override
    public MusicLibraryContract.Presenter setPresenter() {
        return new MusicLibraryPresenter(this);
    }

    @Override
    public void getTopBgmsRet(Map<String, List<TopBgmBean>> map) {

    }

    @Override
    public void getBgmTagsRet(List<BgmTagBean> list) {

    }

    /**
     * The lists are kept by reference. If the adapter does not exist yet, initAdapter later builds
     * it from these fields, so data set early is not lost.
     */
    public void setDatas(List<BgmTagBean> tagList, List<List<TopBgmBean>> topList){
        mTopTagList = tagList;
        mTopList = topList;
        if (mTopAdapter!= null){
            mTopAdapter.setData(mTopTagList,mTopList);
            mTopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tag detail is started through the activity, so MusicLibraryActivity, not this
        // fragment, receives the result under MUSIC_LIBRARY_REQUEST_CODE.
        getActivity().startActivityForResult(new Intent(getActivity(),MusicTagDetailActivity.class)
                .putExtra("tag",mTopTagList.get(position).getBgmTagName()),MusicLibraryActivity.MUSIC_LIBRARY_REQUEST_CODE);
        // Leaving for the detail screen pauses a playing preview and redraws that track as paused.
        if ((AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED)) {
            if (mNowPlayingPos >= 0 && mNowPlayingSubpos >= 0) {
                AudioPlayer.getInstance().pause();
                mTopAdapter.notifyItemChanged(mNowPlayingPos, new TopBgmTagsAdapter.Payload(2, mNowPlayingSubpos));
            }
        }
    }

    @Override
    public void onSubitemClick(View view,int position, int subitemPos) {
        switch (view.getId()) {
            case R.id.rl_body:
                // Example: if row 2, track 1 is playing, tapping (2,1) toggles pause or resume,
                // tapping (2,3) takes the same-row branch, and tapping (0,0) takes the
                // different-row branch.
                if (position == mNowPlayingPos && subitemPos == mNowPlayingSubpos) {
                    //同一个Item第二次点击
                    ManagedMediaPlayer.Status playerStatus = AudioPlayer.getInstance().getStatus();
                    if (playerStatus == ManagedMediaPlayer.Status.STARTED) {
                        AudioPlayer.getInstance().pause();
                        mTopAdapter.notifyItemChanged(position, new TopBgmTagsAdapter.Payload(2, subitemPos));
                    } else if (playerStatus == ManagedMediaPlayer.Status.PAUSED) {
                        AudioPlayer.getInstance().resume();
                        mTopAdapter.notifyItemChanged(position, new TopBgmTagsAdapter.Payload(1, subitemPos));
                    } else if (playerStatus == ManagedMediaPlayer.Status.INITIALIZED) {
                        //正在准备播放
                        showMsg("正在准备上一个资源，请稍候");
                    }
                } else if (position == mNowPlayingPos && mNowPlayingSubpos >= 0) {
                    //同一组的不同Item
                    AudioPlayer.getInstance().play(mTopList.get(position).get(subitemPos).getBgmResourceUrl());
                    // The payload carries both the new and the old track index so the row can move
                    // its highlight in one update. It must be built before the fields below are
                    // overwritten, because it reads the old mNowPlayingSubpos.
                    mTopAdapter.notifyItemChanged(mNowPlayingPos, new TopBgmTagsAdapter.Payload(1, subitemPos, mNowPlayingSubpos));
                    mNowPlayingPos = position;
                    mNowPlayingSubpos = subitemPos;
                } else {
                    //不同组
                    if (mNowPlayingPos >= 0 && mNowPlayingSubpos >= 0) {
                        // The old row is told that its track stopped before the new one starts.
                        // This is skipped on the first play, when both fields are still -1.
                        mTopAdapter.notifyItemChanged(mNowPlayingPos, new TopBgmTagsAdapter.Payload(3, mNowPlayingSubpos));
                    }
                    AudioPlayer.getInstance().play(mTopList.get(position).get(subitemPos).getBgmResourceUrl());
                    mTopAdapter.notifyItemChanged(position, new TopBgmTagsAdapter.Payload(1, subitemPos));
                    mNowPlayingPos = position;
                    mNowPlayingSubpos = subitemPos;
                }
                break;
            // The chosen track is handed to the host activity; the cast throws ClassCastException
            // if the host is not MusicLibraryActivity.
            case R.id.tv_use:
                ((MusicLibraryActivity)getActivity()).useTopBgm(mTopList.get(position).get(subitemPos));
                break;
        }
    }

    /**
     * -1 means nothing has played yet. These fields are not reset on pause, so the next tap on the
     * same track resumes it instead of restarting it.
     */
    private int mNowPlayingPos = -1;//正在播放的位置
    private int mNowPlayingSubpos = -1;//正在播放的位置的子项位置

    /**
     * 暂停播放
     */
    public void pausePlaying(){
        // A null adapter means initDate has not run, so no row could be playing and there is
        // nothing to redraw.
        if (mTopAdapter != null) {
            if ((AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED)) {
                if (mNowPlayingPos >= 0 && mNowPlayingSubpos >= 0) {
                    AudioPlayer.getInstance().pause();
                    mTopAdapter.notifyItemChanged(mNowPlayingPos, new TopBgmTagsAdapter.Payload(2, mNowPlayingSubpos));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page pauses playback; showing it again does not resume.
        if (!isVisibleToUser){
            pausePlaying();
        }
    }
}
