/*
 * Lists music files found on the device and lets the user play, pause or pick one as background
 * music. On start it sets up the list and asks the presenter for local files, and the result is
 * copied into the shared list on the UI thread. Row taps drive the shared AudioPlayer singleton,
 * and mNowPlayingPos links the player to one row so that row's play state is set and redrawn. The
 * host activity receives the chosen track.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.LocalMusicContract;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;
import com.lorrabex.scan.mvp2.presenter.LocalMusicPresenter;
import com.lorrabex.scan.mvp2.ui.activity.MusicLibraryActivity;
import com.lorrabex.scan.mvp2.ui.adapter.LocalMusicListAdapter;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicFragment extends BaseFragment<LocalMusicContract.Presenter> implements LocalMusicContract.View,
LocalMusicListAdapter.OnItemClickListener    {

    @BindView(R.id.recyclerview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Built once and reused when the view is recreated; it renders mList directly.
     */
    private LocalMusicListAdapter mAdapter;
    private List<LocalMusicEntity> mList = new ArrayList<>();
    /**
     * Row currently held by the player, or -1 until the first track is played.
     */
    private int mNowPlayingPos = -1;

    @Override
    public void initDate() {
        initRecyclerview();
        // Setup comes first because getLocalMusicsRet notifies the adapter.
        presenter.getLocalMusics();
    }

    private void initRecyclerview() {
        if (mAdapter == null) {
            mAdapter = new LocalMusicListAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setEmptyView(tvEmpty);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off, play-state updates redraw only the affected row, without a
        // cross-fade.
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_localmusic;
    }


    @Override
    public LocalMusicContract.Presenter setPresenter() {
        return new LocalMusicPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.rl_body:
                // Tapping the active row toggles pause and resume based on the player's status.
                // While the status is INITIALIZED a wait message appears, and other statuses are
                // ignored.
                if (position == mNowPlayingPos) {
                    //当前播放或暂停的是同一个
                    ManagedMediaPlayer.Status status = AudioPlayer.getInstance().getStatus();
                    if (status == ManagedMediaPlayer.Status.STARTED) {
                        AudioPlayer.getInstance().pause();
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PAUSED);
                        mAdapter.notifyItemChanged(mNowPlayingPos);
                    } else if (status == ManagedMediaPlayer.Status.PAUSED) {
                        AudioPlayer.getInstance().resume();
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PLAYING);
                        mAdapter.notifyItemChanged(mNowPlayingPos);
                    }else if (status == ManagedMediaPlayer.Status.INITIALIZED) {
                        showMsg("正在准备上一个资源，请稍候");
                    }
                } else {
                    // Tapping another row resets the old row's indicator before the new path
                    // starts. For example, moving from row 0 to row 3 redraws both rows.
                    if (mNowPlayingPos >= 0) {
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.STOPPED);
                        mAdapter.notifyItemChanged(mNowPlayingPos);
                    }
                    AudioPlayer.getInstance().play(mList.get(position).getPath(), false);
                    mNowPlayingPos = position;
                    mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PLAYING);
                    mAdapter.notifyItemChanged(mNowPlayingPos);
                }
                break;
            // Handing the track to MusicLibraryActivity means this fragment works only inside that
            // activity.
            case R.id.tv_use:
                ((MusicLibraryActivity)getActivity()).useLocalBgm(mList.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlaying() {
        // Does nothing until the adapter exists, or unless the player is STARTED, so it can be
        // called from onPause or a visibility change at any point.
        if (mAdapter != null && AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED) {
            if (mNowPlayingPos >= 0) {
                AudioPlayer.getInstance().pause();
                mList.get(mNowPlayingPos).setPlayState(MusicPlayState.PAUSED);
                mAdapter.notifyItemChanged(mNowPlayingPos);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding this page pauses playback.
        if (!isVisibleToUser) {
            pausePlaying();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlaying();
    }

    @Override
    public void getLocalMusicsRet(List<LocalMusicEntity> list) {
        Activity activity = getActivity();
        // A detached fragment drops the result, since there is no activity to post to.
        if (activity == null) {
            return;
        }
        // The list is changed on the UI thread because the adapter reads it there while drawing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });

    }
}
