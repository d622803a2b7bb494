/*
 * Shows MetaSceneBean pictures in a RecyclerView with a thumbnail, an index and the altitude,
 * longitude and latitude, and runs in one of two modes. In normal mode a tap on the row or on
 * tvPreview calls onItemClick, and a long press calls onEnterMultiselectMode. In multiselect mode
 * a tap toggles the row's check mark and its membership in checkedPictures. enterMultiselect
 * switches modes, empties the selection and rebinds every row with a payload that updates only the
 * mode-dependent views.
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
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.utils.GlideUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MetaScenePicsAdapter extends RecyclerView.Adapter<MetaScenePicsAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private List<MetaSceneBean> mList;
    private LayoutInflater layoutInflater;
    private boolean multiselect;
    /**
     * Selection is kept in a HashSet keyed by MetaSceneBean equality, so a check survives
     * scrolling: binding reads it from here, not from the recycled view.
     */
    private final Set<MetaSceneBean> checkedPictures;

    public MetaScenePicsAdapter(List<MetaSceneBean> data, OnItemClickListener listener) {
        mList = data;
        this.listener = listener;
        checkedPictures = new HashSet<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.item_meta_scene_pics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MetaSceneBean metaSceneBean = mList.get(position);
        // The thumbnail URL is logoUrl with a fixed query appended, and R.drawable.none_img is
        // passed for both drawable arguments.
        GlideUtils.loadImageViewNoCache(MyAppclication.getInstance().getApplicationContext(), metaSceneBean.logoUrl + "?x-oss-process=image/resize,w_105/quality,q_80", holder.ivCover, R.drawable.none_img, R.drawable.none_img);
        // Shows the zero-based position, so the first row reads "0".
        holder.tvTitle.setText(String.valueOf(position));
        // Each value goes through Double.valueOf and is formatted to two decimals with
        // Locale.CHINA, which uses a period separator; a height of 12.5 displays as "12.50".
        holder.tvAltitude.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(metaSceneBean.height)));
        holder.tvLongitude.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(metaSceneBean.longitude)));
        holder.tvLatitude.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(metaSceneBean.latitude)));
        if (multiselect) {
            holder.ctvCheck.setVisibility(View.VISIBLE);
            holder.ctvCheck.setChecked(checkedPictures.contains(metaSceneBean));
            // While selecting, taps on tvPreview no longer reach onItemClick.
            holder.tvPreview.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                // The toggle changes the view and the set directly without notifying the adapter;
                // the set is the source of truth when the row is bound again.
                if (holder.ctvCheck.isChecked()) {
                    holder.ctvCheck.setChecked(false);
                    checkedPictures.remove(metaSceneBean);
                } else {
                    holder.ctvCheck.setChecked(true);
                    checkedPictures.add(metaSceneBean);
                }
            });
        } else {
            holder.ctvCheck.setVisibility(View.GONE);
            // getLayoutPosition() gives the position the user sees at tap time.
            holder.tvPreview.setOnClickListener(view -> listener.onItemClick(view, holder.getLayoutPosition()));
            holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getLayoutPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                listener.onEnterMultiselectMode();
                return true;
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the base implementation performs the full two-argument bind.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it is cast to String, so any payload sent to
            // this adapter must be a String; a value other than "multiselect" leaves the holder
            // unchanged.
            final String payload = (String) payloads.get(0);
            if ("multiselect".equals(payload)) {
                // Repeats the mode setup of the full bind but skips the image and text, so
                // switching modes does not reload thumbnails.
                MetaSceneBean metaSceneBean = mList.get(position);
                if (multiselect) {
                    holder.ctvCheck.setVisibility(View.VISIBLE);
                    holder.ctvCheck.setChecked(checkedPictures.contains(metaSceneBean));
                    holder.tvPreview.setOnClickListener(null);
                    holder.itemView.setOnClickListener(v -> {
                        if (holder.ctvCheck.isChecked()) {
                            holder.ctvCheck.setChecked(false);
                            checkedPictures.remove(metaSceneBean);
                        } else {
                            holder.ctvCheck.setChecked(true);
                            checkedPictures.add(metaSceneBean);
                        }
                    });
                } else {
                    holder.ctvCheck.setVisibility(View.GONE);
                    holder.tvPreview.setOnClickListener(view -> listener.onItemClick(view, holder.getLayoutPosition()));
                    holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getLayoutPosition()));
                    holder.itemView.setOnLongClickListener(v -> {
                        listener.onEnterMultiselectMode();
                        return true;
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void enterMultiselect(boolean inMultiselect) {
        // Asking for the current mode does nothing, so a repeated call does not wipe the
        // selection.
        if (multiselect != inMultiselect) {
            multiselect = inMultiselect;
            checkedPictures.clear();
            // Every row is rebound with the "multiselect" payload, so check boxes appear or
            // disappear together.
            notifyItemRangeChanged(0, getItemCount(), "multiselect");
        }
    }

    public Set<MetaSceneBean> getCheckedPictures() {
        // Returns the live set, so later toggles and mode switches change what the caller holds.
        return checkedPictures;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_preview)
        TextView tvPreview;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_longitude)
        TextView tvLongitude;
        @BindView(R.id.tv_latitude)
        TextView tvLatitude;
        @BindView(R.id.tv_altitude)
        TextView tvAltitude;
        @BindView(R.id.ctv_check)
        CheckedTextView ctvCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onEnterMultiselectMode();
    }
}
