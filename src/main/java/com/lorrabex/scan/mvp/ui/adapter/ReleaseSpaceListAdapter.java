/*
 * Shows one row per SpaceUsageInfo and lets the user select rows by tapping. The selection is
 * stored in each item's isChecked field in the caller's list, not in the views. onBindViewHolder
 * fills the name, count, size and box from the item. The tap handler, attached once per holder,
 * flips the flag and updates only that row's check box.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;

import java.util.List;

/**
 * The projects whose cached panoramas take space on the phone: name, number of images and size in
 * MB. A tap checks or unchecks a project for deleting.
 */
public class ReleaseSpaceListAdapter extends RecyclerView.Adapter<ReleaseSpaceListAdapter.ViewHolder> {

    /** The cached images ("thetas" folder) of one project. */
    public static class SpaceUsageInfo {
        public String folderName;
        public String projectUid;
        public String projectName;
        public int imageCount;
        /** In MB, formatted. */
        public String spaceUsage;
        /**
         * Selection flag: tapping a row toggles it, and onBindViewHolder reads it to set the check
         * box.
         */
        public boolean isChecked;
        public String thetaFolderPath;
    }

    /** The caller's list, held by reference; checking sets isChecked on its items. */
    private final List<SpaceUsageInfo> mList;

    public ReleaseSpaceListAdapter(List<SpaceUsageInfo> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_space, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                SpaceUsageInfo info = mList.get(position);
                // The flag is written to the item first and then mirrored to the box. When this
                // holder is later rebound to another row, its box is set from that row's own flag
                // rather than from this tap.
                info.isChecked = !info.isChecked;
                holder.cbCheck.setChecked(info.isChecked);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpaceUsageInfo info = mList.get(position);
        holder.tvProjectName.setText(info.projectName);
        // imageCount is an int joined to a fixed unit suffix, so 12 shows as "12" plus that
        // suffix. spaceUsage is already formatted text, so "3.5" shows as "3.5MB".
        holder.tvImageCount.setText(info.imageCount + "张");
        holder.tvSpaceUsage.setText(info.spaceUsage + "MB");
        holder.cbCheck.setChecked(info.isChecked);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView tvProjectName;
        TextView tvImageCount;
        TextView tvSpaceUsage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvImageCount = itemView.findViewById(R.id.tv_image_count);
            tvSpaceUsage = itemView.findViewById(R.id.tv_space_usage);
        }
    }
}
