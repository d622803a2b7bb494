/*
 * Binds a list of BackgroundMusicEntity rows into RecyclerView items built from item_bgms, showing
 * each song name and reflecting the row's play state. onBindViewHolder reads getPlayState() for
 * the row. A playing row shows the selected play icon and tvUse; a paused row shows neither. Both
 * keep a focusable title that requests focus, while every other state makes the title unfocusable.
 * Taps on the row body or on tvUse go to one OnItemClickListener together with the holder's
 * current adapter position.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;

import java.util.List;

public class BgmListAdapter extends RecyclerView.Adapter<BgmListAdapter.ViewHolder> {

    /**
     * Checked when a row is bound: rows bound while this is null get no click handlers until they
     * are bound again, but bound handlers read the field at tap time and so call whichever
     * listener is set then.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Kept by reference as passed in, so edits the caller makes to the list reach the rows only
     * after a notify call on the adapter.
     */
    private List<BackgroundMusicEntity> mList;

    public BgmListAdapter(List<BackgroundMusicEntity> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgms, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvMusicTitle.setText(mList.get(position).bgmSongName);
        //可播放状态
        switch (mList.get(position).getPlayState()) {
            // A playing row marks the play icon selected and reveals tvUse; a paused row turns
            // both off but keeps the title focusable.
            case MusicPlayState.PLAYING:
                holder.ivPlayState.setSelected(true);
                holder.tvUse.setVisibility(View.VISIBLE);
                holder.tvMusicTitle.setFocusable(true);
                holder.tvMusicTitle.setFocusableInTouchMode(true);
                holder.tvMusicTitle.requestFocus();
                break;
            case MusicPlayState.PAUSED:
                //暂停状态
                holder.ivPlayState.setSelected(false);
                holder.tvUse.setVisibility(View.GONE);
                holder.tvMusicTitle.setFocusable(true);
                holder.tvMusicTitle.setFocusableInTouchMode(true);
                holder.tvMusicTitle.requestFocus();
                break;
            // Any other state clears focus before turning focusability off, so a recycled holder
            // that last showed a playing song does not keep a focused title.
            default:
                holder.ivPlayState.setSelected(false);
                holder.tvUse.setVisibility(View.GONE);
                holder.tvMusicTitle.clearFocus();
                holder.tvMusicTitle.setFocusable(false);
                holder.tvMusicTitle.setFocusableInTouchMode(false);
        }

        if (mOnItemClickListener != null) {
            holder.rlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, so it follows moves since binding;
                    // it can be RecyclerView.NO_POSITION (-1) if the item was removed and layout
                    // has not caught up yet.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMusicTitle;
        TextView tvMusicTime;
        TextView tvUse;
        RelativeLayout rlBody;
        ImageView ivPlayState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMusicTitle = itemView.findViewById(R.id.tv_music_title);
            tvMusicTime = itemView.findViewById(R.id.tv_music_time);
            tvUse = itemView.findViewById(R.id.tv_use);
            rlBody = itemView.findViewById(R.id.rl_body);
            ivPlayState = itemView.findViewById(R.id.iv_play_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
