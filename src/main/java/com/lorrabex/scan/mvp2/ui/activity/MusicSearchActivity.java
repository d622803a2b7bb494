/*
 * Lets the user search background music, preview songs and return one to the caller. Each text
 * change or search-key press runs doSearch, which resets to page 1 and asks the presenter for
 * PAGE_SIZE results. setBgms replaces the list for page 1 and appends for later pages, which the
 * load-more listener requests. Tapping a row plays, pauses or resumes it through the shared
 * AudioPlayer, and tapping use returns the song under MusicLibraryActivity.MUSIC_EDIT_RESULT_CODE.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.MusicSearchContract;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;
import com.lorrabex.scan.mvp2.presenter.MusicSearchPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.BgmListAdapter;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索页面
 */
public class MusicSearchActivity extends BaseActivity<MusicSearchContract.Presenter> implements MusicSearchContract.View, BgmListAdapter.OnItemClickListener {

    /**
     * Rows requested per page; page numbers start at 1.
     */
    private static final int PAGE_SIZE = 16;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_delete)
    ImageView btnSearchDelete;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private BgmListAdapter mAdapter;
    /**
     * The page last requested. setBgms reads it to choose between replacing and appending, so it
     * must be set before the request goes out.
     */
    private int currPage = 1;
    /**
     * Keyword of the current search, reused for each later page.
     */
    private String mSearchKeyword;
    private List<BackgroundMusicEntity> mList = new ArrayList<>();
    /**
     * Index in mList of the row being previewed, or -1 when there is none; reset to -1 whenever
     * page 1 replaces the list.
     */
    private int mNowPlayingPos = -1;

    @Override
    public void initFragment() {

        ToolUtils.statusBarColor(this);

        tvCancel.setOnClickListener(view -> onBackPressed());

        initRefreshLayout();
        initRecyclerview();
        initSearch();
        // The screen opens by searching with an empty keyword.
        doSearch("");
    }

    @Override
    public MusicSearchContract.Presenter setPresenter() {
        return new MusicSearchPresenter(this);
    }

    private void initRefreshLayout() {
        //是否启用下拉刷新
        refreshLayout.setEnableRefresh(false);
        //加载完成后是否滚动内容
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more does not trigger while the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without a network the page counter is left unchanged and the spinner ends as
                // failed, so the same page is requested again next time.
                if (WiFiUtil.isOpenNetwork(MusicSearchActivity.this)) {
                    // For example, after page 1 a load-more asks for page 2 with the same keyword
                    // and a size of 16.
                    currPage++;
                    getBgmsByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshlayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });

        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WiFiUtil.isOpenNetwork(MusicSearchActivity.this)) {
                    // Retry requests the current page again without resetting it; after a fresh
                    // search that is page 1.
                    getBgmsByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    private void getBgmsByPage(int currPage) {
        presenter.getBgms(mSearchKeyword, currPage, PAGE_SIZE);
    }


    private void initRecyclerview() {
        if (mAdapter == null) {
            mAdapter = new BgmListAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initSearch() {
        btnSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which runs a new search with an
                // empty keyword.
                etSearch.setText("");
                btnSearchDelete.setVisibility(View.GONE);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Leading and trailing spaces are removed before searching.
                    String content = etSearch.getText().toString().trim();
                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(MusicSearchActivity.this);
                    //搜素内容
                    doSearch(content);
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = etSearch.getText().toString().trim();
                if (content.length() > 0) {
                    btnSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    btnSearchDelete.setVisibility(View.GONE);
                }
                // Each edit searches at once, so typing "ab" sends a search for "a" and then one
                // for "ab", and each one resets paging.
                doSearch(content);
            }
        });
    }

    private void doSearch(String keyword) {
        if (WiFiUtil.isOpenNetwork(this)) {
            // The keyword is stored only when there is a network; otherwise the old keyword and
            // list stay and the retry bar appears.
            mSearchKeyword = keyword;
            // Replies still pending for the last search are dropped, so none is taken for this
            // search's page 1, and a load-more they leave open is ended.
            presenter.unsubscribe();
            refreshLayout.finishLoadMore(false);
            // Clearing the no-more flag lets a new keyword page past the point where the previous
            // one ended.
            refreshLayout.setNoMoreData(false);
            // Page 1 is set before the request so setBgms replaces the list rather than appending
            // to it.
            currPage = 1;
            getBgmsByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getResId() {
        return R.layout.activity_musicsearch;
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_body:
                // Tapping the previewed row acts on the player's state: started pauses, paused
                // resumes, and initialized shows a wait message. Any other state does nothing.
                if (position == mNowPlayingPos) {//暂停或继续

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

                } else {//播放

                    // For a different row, the old row is marked stopped before the new URL plays,
                    // so only one row shows as playing.
                    if (mNowPlayingPos >= 0) {
                        mList.get(mNowPlayingPos).setPlayState(MusicPlayState.STOPPED);
                        mAdapter.notifyItemChanged(mNowPlayingPos);
                    }
                    AudioPlayer.getInstance().play(mList.get(position).bgmResourceUrl);
                    mNowPlayingPos = position;
                    mList.get(position).setPlayState(MusicPlayState.PLAYING);
                    mAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.tv_use:
                Intent intent = new Intent();
                // Values come from the tapped row and no speech description is added here; the
                // library screen adds it when forwarding.
                intent.putExtra("musicUid", mList.get(position).uid);
                intent.putExtra("musicName", mList.get(position).bgmSongName);
                intent.putExtra("url", mList.get(position).bgmResourceUrl);
                // The library screen forwards the choice only under this result code.
                setResult(MusicLibraryActivity.MUSIC_EDIT_RESULT_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setBgms(List<BackgroundMusicEntity> list, boolean isEnd) {

        // The end-of-data flag is set before the update, on first and later pages alike.
        if (isEnd) {
            refreshLayout.setNoMoreData(true);
        }

        // For later pages the spinner ends as success and rows are inserted after the old end. For
        // example, 16 existing rows plus 16 new ones give an insert of 16 rows at index 16. An
        // empty later page only shows a toast.
        if (currPage > 1) {

            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                int oldSize = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(oldSize, list.size());
            }
        } else {
            // Page 1 replaces everything, so the old preview index no longer matches a row.
            mList.clear();

            mNowPlayingPos = -1;

            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls back to the top only when there are rows.
            if (mList.size() > 0) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }

            // A preview still playing from the previous list is paused, since its row is gone.
            if (AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED) {
                AudioPlayer.getInstance().pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared preview player before the base teardown.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }
}
