package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;

import java.util.List;

/**
 * The background music to choose from, a page at a time, with a footer row that asks the
 * listener for the next page when it comes into view. A row (rl_body) plays or pauses the track
 * and its check (iv_check, shown on the track in use) chooses it; both go to the item listener.
 * The playing row is told by notifyItemChanged(position, "play" | "pause" | "stop").
 */
public class BackgroundMusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class LoadingState {
        /** More pages to load. */
        public static final int LOADING_STATE_NORMAL = 0;
        /** The last page is shown. */
        public static final int LOADING_STATE_NO_MORE = 1;
        /** The last load failed; a tap on the footer tries again. */
        public static final int LOADING_STATE_ERROR = 2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /** The caller's list, held by reference. */
    private final List<BackgroundMusicEntity> mList;
    private final OnLoadMoreListener mOnLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stays -1 until the caller sets a uid.
     */
    private long mSelectedSongUid = -1;
    /**
     * Starts at NO_MORE, so the footer asks for nothing until the caller reports NORMAL.
     */
    private int mLoadingState = LoadingState.LOADING_STATE_NO_MORE;
    /** A next page was asked for and its state has not come back yet. */
    private boolean mLoadRequested;
    /**
     * -1 while no row is playing.
     */
    private int mPlayingPosition = -1;
    private boolean mPlaying;

    public BackgroundMusicListAdapter(List<BackgroundMusicEntity> list, OnLoadMoreListener onLoadMoreListener) {
        mList = list;
        mOnLoadMoreListener = onLoadMoreListener;
        // Only a full change (notifyDataSetChanged) resets play state; range notifications leave
        // it as it is.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // an emptied list ends what was playing from it
                if (mList.isEmpty()) {
                    mPlayingPosition = -1;
                    mPlaying = false;
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The uid of the track the project uses; its row shows the check. */
    public void setSelectedSongUid(long uid) {
        mSelectedSongUid = uid;
        notifyDataSetChanged();
    }

    /** One of LoadingState's values; the caller notifies. */
    public void updateLoadMoreState(int state) {
        mLoadingState = state;
        // Clearing the flag lets the next footer bind ask for a page again.
        mLoadRequested = false;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // An empty list gets no footer either, so no page is asked for. Example: 20 tracks give 21
        // rows, with the footer at 20.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            FooterHolder footer = new FooterHolder(inflater.inflate(R.layout.item_load_more, parent, false));
            footer.itemView.setOnClickListener(v -> {
                // Only the error state retries. It moves to NORMAL and sets the flag first, so the
                // bind that follows does not ask a second time.
                if (mLoadingState == LoadingState.LOADING_STATE_ERROR && mOnLoadMoreListener != null) {
                    mLoadingState = LoadingState.LOADING_STATE_NORMAL;
                    mLoadRequested = true;
                    footer.bind();
                    mOnLoadMoreListener.onLoadMore();
                }
            });
            return footer;
        }
        final ItemHolder holder = new ItemHolder(inflater.inflate(R.layout.item_background_music, parent, false));
        // The row body and the check share one listener, which tells them apart by the view it is
        // passed.
        View.OnClickListener click = v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        };
        holder.rlBody.setOnClickListener(click);
        holder.ivCheck.setOnClickListener(click);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload state is recorded before binding so this row draws from it. "play" or
        // "pause" moves the playing row here, and the caller must notify the old row to redraw it.
        // "stop" on any other row changes nothing.
        for (Object payload : payloads) {
            if ("play".equals(payload)) {
                mPlayingPosition = position;
                mPlaying = true;
            } else if ("pause".equals(payload)) {
                mPlayingPosition = position;
                mPlaying = false;
            } else if ("stop".equals(payload) && mPlayingPosition == position) {
                mPlayingPosition = -1;
                mPlaying = false;
            }
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
            // The flag keeps repeated footer binds from asking again until updateLoadMoreState is
            // called.
            if (mLoadingState == LoadingState.LOADING_STATE_NORMAL && mOnLoadMoreListener != null && !mLoadRequested) {
                mLoadRequested = true;
                // Posted rather than called, because a listener that changes the adapter while
                // RecyclerView is computing a layout would make it throw.
                holder.itemView.post(mOnLoadMoreListener::onLoadMore);
            }
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        BackgroundMusicEntity music = mList.get(position);
        item.tvMusicTitle.setText(music.bgmSongName);
        item.ivPlayState.setSelected(position == mPlayingPosition && mPlaying);
        item.ivCheck.setSelected(music.uid == mSelectedSongUid);
    }

    /**
     * An inner class, because bind reads the adapter's loading state.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        final TextView tvLoadMore;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            tvLoadMore = itemView.findViewById(R.id.tv_load_more);
        }

        void bind() {
            // Any value not in LoadingState shows the no-more text.
            switch (mLoadingState) {
                case LoadingState.LOADING_STATE_NORMAL:
                    tvLoadMore.setText("正在加载…");
                    break;
                case LoadingState.LOADING_STATE_ERROR:
                    tvLoadMore.setText("加载失败，点击重试");
                    break;
                default:
                    tvLoadMore.setText("没有更多了");
                    break;
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        View rlBody;
        TextView tvMusicTitle;
        ImageView ivPlayState;
        ImageView ivCheck;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            rlBody = itemView.findViewById(R.id.rl_body);
            tvMusicTitle = itemView.findViewById(R.id.tv_music_title);
            ivPlayState = itemView.findViewById(R.id.iv_play_state);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
