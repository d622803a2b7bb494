/*
 * Lists locally stored panorama pictures, each row showing a cover image, index, upload state and
 * coordinates, with a multiselect mode. A full bind fills every view, while a bind with a
 * "progress" or "multiselect" payload refreshes only the state text or the mode controls. In
 * normal mode a tap on the row, preview or delete view reports its position to the listener, and a
 * long press asks the listener to enter multiselect. The mode itself changes only through
 * enterMultiselect. In multiselect mode a tap toggles the row's check and its membership in
 * checkedPictures.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.utils.GlideUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MetaScenePicsLocalAdapter extends RecyclerView.Adapter<MetaScenePicsLocalAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; bind positions index straight into it, and a null list gives
     * zero items.
     */
    private List<PanoramaEarthPicture> mList;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);

        void onEnterMultiselectMode();
    }

    private boolean multiselect;

    private LayoutInflater layoutInflater;

    /**
     * Membership relies on PanoramaEarthPicture's equals and hashCode, and the set is emptied on
     * every mode change.
     */
    private final Set<PanoramaEarthPicture> checkedPictures;

    public MetaScenePicsLocalAdapter(List<PanoramaEarthPicture> mList, OnItemClickListener listener) {
        this.mList = mList;
        this.listener = listener;
        this.checkedPictures = new HashSet<>();
    }

    @NonNull
    @Override
    public MetaScenePicsLocalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater is built from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new MetaScenePicsLocalAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_meta_scene_pics_local, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MetaScenePicsLocalAdapter.ViewHolder holder, int position) {

        PanoramaEarthPicture picture = mList.get(position);

        GlideUtils.loadImageViewNoCache(MyAppclication.getInstance().getApplicationContext(), picture.getPath(), holder.ivCover);
        holder.tvTitle.setText(String.valueOf(picture.index));
        // Uploaded wins over progress; otherwise -1 shows the failure text and any other value the
        // not-uploaded text, so a full bind never shows a percentage.
        if (picture.getUploaded()) {
            holder.tvState.setText("已上传");
        } else {
            if (picture.progress == -1) {
                holder.tvState.setText("上传失败");
            } else {
                holder.tvState.setText("未上传");
            }
        }

        // Two decimals with a dot separator, e.g. 116.3975 becomes "116.40".
        holder.tvAltitude.setText(String.format(Locale.CHINA, "%.2f", picture.getAltitude()));
        holder.tvLongitude.setText(String.format(Locale.CHINA, "%.2f", picture.getLongitude()));
        holder.tvLatitude.setText(String.format(Locale.CHINA, "%.2f", picture.getLatitude()));


        if (multiselect) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ctvCheck.setVisibility(View.VISIBLE);
            // The check is restored from the set, not the view, because a recycled holder may have
            // shown another picture.
            holder.ctvCheck.setChecked(checkedPictures.contains(picture));
            holder.tvPreview.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(null);
            // The check box and the set are toggled together so getCheckedPictures matches what is
            // shown; the preview and delete clicks were just removed so only this toggle reacts.
            holder.itemView.setOnClickListener(v-> {
                if (holder.ctvCheck.isChecked()) {
                    holder.ctvCheck.setChecked(false);
                    checkedPictures.remove(picture);
                } else {
                    holder.ctvCheck.setChecked(true);
                    checkedPictures.add(picture);
                }
            });
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ctvCheck.setVisibility(View.GONE);
            // getLayoutPosition is read at tap time, so a row that moved since binding reports
            // where it is now.
            holder.tvPreview.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
            holder.ivDelete.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
            holder.itemView.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
            // Returning true consumes the long press so no ordinary click follows.
            holder.itemView.setOnLongClickListener(v-> {
                listener.onEnterMultiselectMode();
                return true;
            });
        }
    }

    /**
     * With no payloads this falls back to the full bind; otherwise only the first payload is read,
     * it must be a String, and the cover image is left untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        String tag = (String) payloads.get(0);
        if ("progress".equals(tag)) {
            if (mList.get(position).getUploaded()) {
                holder.tvState.setText("已上传");
            } else if (mList.get(position).progress > 0){
                holder.tvState.setText(String.format(Locale.CHINA, "%d%%", mList.get(position).progress));
            } else if (mList.get(position).progress == -1){
                holder.tvState.setText("上传失败");
            } else {
                holder.tvState.setText("未上传");
            }
        } else if ("multiselect".equals(tag)) {

            PanoramaEarthPicture picture = mList.get(position);

            if (multiselect) {
                holder.ivDelete.setVisibility(View.GONE);
                holder.ctvCheck.setVisibility(View.VISIBLE);
                holder.ctvCheck.setChecked(checkedPictures.contains(picture));
                holder.tvPreview.setOnClickListener(null);
                holder.ivDelete.setOnClickListener(null);
                holder.itemView.setOnClickListener(v-> {
                    if (holder.ctvCheck.isChecked()) {
                        holder.ctvCheck.setChecked(false);
                        checkedPictures.remove(picture);
                    } else {
                        holder.ctvCheck.setChecked(true);
                        checkedPictures.add(picture);
                    }
                });
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ctvCheck.setVisibility(View.GONE);
                holder.tvPreview.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
                holder.ivDelete.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
                holder.itemView.setOnClickListener(v-> listener.onItemClick(v, holder.getLayoutPosition()));
                holder.itemView.setOnLongClickListener(v-> {
                    listener.onEnterMultiselectMode();
                    return true;
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_preview)
        TextView tvPreview;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_longitude)
        TextView tvLongitude;
        @BindView(R.id.tv_latitude)
        TextView tvLatitude;
        @BindView(R.id.tv_altitude)
        TextView tvAltitude;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ctv_check)
        CheckedTextView ctvCheck;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Acts only when the mode actually changes, clears the selection both on entering and on
     * leaving, and sends every row a "multiselect" payload.
     */
    public void enterMultiselect(boolean multiselect) {
        if (this.multiselect != multiselect) {
            this.multiselect = multiselect;
            checkedPictures.clear();
            notifyItemRangeChanged(0, getItemCount(), "multiselect");
        }
    }

    /**
     * Returns the adapter's own set, so later taps change what the caller holds.
     */
    public Set<PanoramaEarthPicture> getCheckedPictures() {
        return checkedPictures;
    }
}
