/*
 * Lists audio files extracted from videos and lets the user play, pause or pick one as background
 * music. On start it shows a cancellable loading dialog and asks the presenter for the extracted
 * files. The result replaces the contents of the shared list that the adapter renders. Tapping the
 * extract button opens a single-video picker, FFmpeg turns the chosen video into an mp3 in the
 * extract cache folder, and a successful run reloads the list. Playback goes through the shared
 * AudioPlayer singleton, and mNowPlayingPos ties the player to one row so that row's play state
 * can be updated and redrawn.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.ExtractMusicContract;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;
import com.lorrabex.scan.mvp2.presenter.ExtractMusicPresenter;
import com.lorrabex.scan.mvp2.ui.activity.MusicLibraryActivity;
import com.lorrabex.scan.mvp2.ui.adapter.LocalMusicListAdapter;
import com.lorrabex.scan.utils.CacheUtils;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.ffmpeg.FFmpegUtil;
import com.zachary.ffmpeg.OnFFmpegHandleListener;
import com.zachary.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExtractMusicFragment extends BaseFragment<ExtractMusicContract.Presenter> implements ExtractMusicContract.View, LocalMusicListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    /**
     * Created once and kept when the view is rebuilt; it renders mList directly, so every change
     * to mList is followed by a notify call.
     */
    private LocalMusicListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    private List<LocalMusicEntity> mList = new ArrayList<>();
    /**
     * Row whose track the player holds, or -1 before anything has been played; only this row is
     * tracked against the player's status.
     */
    private int mNowPlayingPos = -1;
    /**
     * Request code that onActivityResult checks to recognise the video picker's result.
     */
    private static final int REQUEST_CODE_GET_VIDEO = 1;

    @Override
    public void initDate() {
        // The list is wired up before the request goes out because getExtractedMusicsRet notifies
        // the adapter.
        initRecyclerview();
        ToolUtils.showLoadingCanCancel(getContext());
        presenter.getExtractedMusics();
    }

    private void initRecyclerview() {
        // The null check keeps the adapter, its listener and the list when the view is recreated,
        // so items and play states carry over.
        if (mAdapter == null) {
            mAdapter = new LocalMusicListAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setEmptyView(tvEmpty);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off just above, so a notifyItemChanged for a play-state
        // update redraws the row without a cross-fade.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_extractmusic;
    }

    @OnClick(R.id.tv_extract)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_extract) {
            // Single selection means the result holds at most one path, and it comes back through
            // onActivityResult with this request code.
            ImageSelector.videoBuilder().setSingle(true).canPreview(true).start(this, REQUEST_CODE_GET_VIDEO);
        }
    }

    @Override
    public ExtractMusicContract.Presenter setPresenter() {
        return new ExtractMusicPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_body:
                // Tapping the same row again toggles playback. STARTED pauses and PAUSED resumes,
                // INITIALIZED only shows a wait message, and any other status does nothing.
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
                    } else if (status == ManagedMediaPlayer.Status.INITIALIZED) {
                        showMsg("正在准备上一个资源，请稍候");
                    }
                } else {
                    // When the user switches rows, the old row is marked STOPPED first, then the
                    // new path is played and its row marked PLAYING. For example, playing row 2
                    // and then tapping row 5 redraws row 2 as stopped and row 5 as playing.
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
        // The adapter check makes this do nothing before initDate has run. It acts only while the
        // player is STARTED, so a paused or idle player is left alone.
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
        // Leaving the visible page pauses playback so audio from a hidden page does not keep
        // running.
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
    public void getExtractedMusicsRet(List<LocalMusicEntity> list) {
        // Replaces the contents in place and redraws the whole list; an empty result simply clears
        // it.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GET_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> filePaths = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used.
            if (null != filePaths && 0 < filePaths.size()) {
                ToolUtils.showLoadingCanCancel(getContext());
                File file = new File(filePaths.get(0));
                if (file.exists() && file.isFile()) {
                    //输出路径
                    String outputPath = CacheUtils.getMusicExtractDirPath() + File.separator +
                            file.getName().substring(0, file.getName().lastIndexOf(".")) + ".mp3";
                    // The output name is the video's file name up to its last dot plus .mp3, so
                    // clip.v2.mp4 becomes clip.v2.mp3 inside the extract folder.
                    FFmpegUtil.extractAudio(filePaths.get(0), outputPath, new OnFFmpegHandleListener() {
                        @Override
                        public void onEnd(int result, String execMsg) {
                            // A result of 0 counts as success and triggers a reload of the
                            // extracted list. Any other code hides the loading dialog and shows a
                            // failure message.
                            if (0 == result) {
                                //成功
                                presenter.getExtractedMusics();
                            } else {
                                ToolUtils.hideLoadingCanCancel();
                                showMsg("提取失败");
                            }
                        }

                        @Override
                        public void onBegin() {

                        }
                    });

                }
            }
        }

    }
}
