/*
 * Binds a list of LocalMusicEntity rows into the same item_bgms layout used for background music,
 * showing getName() and mirroring the play state. In onBindViewHolder, a PLAYING row shows the
 * selected play icon and tvUse, a PAUSED row shows neither, and both keep the title focusable and
 * request focus on it. Any other state strips the title's focus and focusability. Taps on rlBody
 * or tvUse go to a single OnItemClickListener with the holder's current adapter position.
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
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;
import com.lorrabex.scan.mvp2.model.entity.MusicPlayState;

import java.util.List;

public class LocalMusicListAdapter extends RecyclerView.Adapter<LocalMusicListAdapter.ViewHolder> {

    /**
     * Read at bind time to decide whether handlers are attached at all; attached handlers read it
     * again on each tap.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stored as given, with no copy, so the caller's later edits appear only once the adapter is
     * notified.
     */
    private List<LocalMusicEntity> mList;

    public LocalMusicListAdapter(List<LocalMusicEntity> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the item itself, hence attachToRoot false; the parent is still
        // needed to build layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvMusicTitle.setText(mList.get(position).getName());
        //可播放状态
        switch (mList.get(position).getPlayState()) {
            // Selected play icon plus a visible tvUse mark the playing entry; the paused case
            // clears both but leaves the title able to take focus.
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
            // Focus is cleared first, then focusability is turned off, so a holder recycled from a
            // playing or paused entry does not carry a focused title into this row.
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
                    // The position comes from getAdapterPosition() at tap time and can be
                    // RecyclerView.NO_POSITION (-1) while a removal is still pending in layout.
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
        // Null is treated as an empty list, giving zero rows.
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
