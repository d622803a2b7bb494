/*
 * Shows background music grouped by tag. Each row has a tag title from mTitles plus one sub-row
 * per song from the matching inner list of mList, so both lists are read by the same row position.
 * getItemViewType returns the row's song count, and onCreateViewHolder inflates that many song
 * views into the row, so rows with different counts are never recycled into each other. Clicks on
 * a row's "more" text or icon, and on each song's body or use button, go to OnItemClickListener.
 * Play, stop and dialog-closed changes arrive as Payload partial rebinds.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;

import java.util.ArrayList;
import java.util.List;

public class TopBgmTagsAdapter extends RecyclerView.Adapter<TopBgmTagsAdapter.ViewHolder> {

    /**
     * Songs per tag: inner list i belongs to title i in mTitles.
     */
    private List<List<TopBgmBean>> mList;
    private List<BgmTagBean> mTitles;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TopBgmTagsAdapter(List<BgmTagBean> titles, List<List<TopBgmBean>> list) {
        this.mTitles = titles;
        this.mList = list;
    }


    /**
     * Replaces both lists without notifying the adapter, so the caller must refresh the list
     * afterwards.
     */
    public void setData(List<BgmTagBean> titles, List<List<TopBgmBean>> list) {
        this.mTitles = titles;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_bgm_tags, null);
        ViewHolder viewHolder = new ViewHolder(headerView);
        viewHolder.subHolders = new ArrayList<>();
        // viewType is the song count. For example, a tag with 3 songs inflates 3 item_bgms views,
        // appends them to the row's LinearLayout root and keeps one SubHolder for each, in order.
        for (int i = 0; i < viewType; i++) {
            View subView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgms, null);
            viewHolder.subHolders.add(new SubHolder(subView));
            ((LinearLayout) headerView).addView(subView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTagName.setText(mTitles.get(position).getBgmTagName());
        // The sub-row count equals this row's song count through the view type. Each title has its
        // focus turned off here, so only a later play or stop payload makes a title focused.
        for (int i = 0; i < holder.subHolders.size(); i++) {
            holder.subHolders.get(i).tvMusicTitle.setText(mList.get(position).get(i).getBgmSongName());
            holder.subHolders.get(i).tvMusicTitle.clearFocus();
            holder.subHolders.get(i).tvMusicTitle.setFocusable(false);
            holder.subHolders.get(i).tvMusicTitle.setFocusableInTouchMode(false);
        }
        if (mOnItemClickListener != null) {
            // position is captured at bind time, so these listeners report the index from the
            // row's last full bind.
            holder.tvMore.setOnClickListener(view -> mOnItemClickListener.onItemClick(position));
            holder.ivMore.setOnClickListener(view -> mOnItemClickListener.onItemClick(position));
            for (int i = 0; i < holder.subHolders.size(); i++) {
                // Copies the loop index into an effectively final variable so that each lambda
                // reports its own song index.
                int pos = i;
                holder.subHolders.get(i).rlBody.setOnClickListener(view -> {
                    // Passes the clicked view so the listener can tell a body click from a
                    // use-button click on the same song.
                    mOnItemClickListener.onSubitemClick(holder.subHolders.get(pos).rlBody, position, pos);
                });

                holder.subHolders.get(i).tvUse.setOnClickListener(view -> {
                    mOnItemClickListener.onSubitemClick(holder.subHolders.get(pos).tvUse, position, pos);
                });
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read and
        // any others are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Payload payload = (Payload) payloads.get(0);
            switch (payload.type) {
                case 1://播放状态
                    // oldSubPosition is -1 when the two-argument constructor was used, and then no
                    // previous song is reset.
                    if (payload.oldSubPosition >= 0) {
                        holder.subHolders.get(payload.oldSubPosition).ivPlayState.setSelected(false);
                        holder.subHolders.get(payload.oldSubPosition).tvUse.setVisibility(View.GONE);
                        holder.subHolders.get(payload.oldSubPosition).tvMusicTitle.clearFocus();
                        holder.subHolders.get(payload.oldSubPosition).tvMusicTitle.setFocusable(false);
                        holder.subHolders.get(payload.oldSubPosition).tvMusicTitle.setFocusableInTouchMode(false);
                    }
                    // Marks the new song as playing: play icon selected, use button shown, title
                    // focused. For example, Payload(1, 2, 0) clears song 0 and highlights song 2
                    // in the same row.
                    holder.subHolders.get(payload.subPosition).ivPlayState.setSelected(true);
                    holder.subHolders.get(payload.subPosition).tvUse.setVisibility(View.VISIBLE);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusable(true);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusableInTouchMode(true);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.requestFocus();
                    break;
                case 2://停止状态
                    // Stop clears the play icon and hides the use button but keeps the title
                    // focusable and focused, unlike type 3.
                    holder.subHolders.get(payload.subPosition).ivPlayState.setSelected(false);
                    holder.subHolders.get(payload.subPosition).tvUse.setVisibility(View.GONE);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusable(true);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusableInTouchMode(true);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.requestFocus();
                    break;
                case 3://使用弹窗关闭状态
                    // Returns the song to its fully idle look, including dropping the title's
                    // focus.
                    holder.subHolders.get(payload.subPosition).ivPlayState.setSelected(false);
                    holder.subHolders.get(payload.subPosition).tvUse.setVisibility(View.GONE);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.clearFocus();
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusable(false);
                    holder.subHolders.get(payload.subPosition).tvMusicTitle.setFocusableInTouchMode(false);
                    break;
            }
        }
    }


    /**
     * Describes a partial update for one row. type picks the change, subPosition is the song index
     * within the row, and oldSubPosition is the previously playing song or -1.
     */
    public static class Payload {

        public Payload(int type, int subPosition) {
            this.type = type;
            this.subPosition = subPosition;
            this.oldSubPosition = -1;
        }

        public Payload(int type, int subPosition, int oldSubPosition) {
            this.type = type;
            this.subPosition = subPosition;
            this.oldSubPosition = oldSubPosition;
        }

        //1:播放状态，2：停止状态，3：使用弹窗关闭状态
        public int type;
        public int subPosition;
        public int oldSubPosition;
    }


    @Override
    public int getItemViewType(int position) {
        // A null mList or null inner list gives type 0, which is a row with only the title and no
        // songs.
        return (mList == null || mList.get(position) == null) ? 0 : mList.get(position).size();
    }

    @Override
    public int getItemCount() {
        // The row count comes from mTitles alone; mList is only read by title index.
        return mTitles == null ? 0 : mTitles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTagName;
        TextView tvMore;
        ImageView ivMore;
        List<TopBgmTagsAdapter.SubHolder> subHolders;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id.tag_name);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Plain holder for one song view inside a row. It is not a RecyclerView holder and is reused
     * together with its parent row.
     */
    static class SubHolder {
        TextView tvMusicTitle;
        TextView tvMusicTime;
        TextView tvUse;
        RelativeLayout rlBody;
        ImageView ivPlayState;

        public SubHolder(@NonNull View subItem) {
            tvMusicTitle = subItem.findViewById(R.id.tv_music_title);
            tvMusicTime = subItem.findViewById(R.id.tv_music_time);
            tvUse = subItem.findViewById(R.id.tv_use);
            rlBody = subItem.findViewById(R.id.rl_body);
            ivPlayState = subItem.findViewById(R.id.iv_play_state);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int pos);

        /**
         * view is the clicked body or use button, position is the row, and pos is the song index
         * within that row.
         */
        void onSubitemClick(View view, int position, int pos);

    }
}
