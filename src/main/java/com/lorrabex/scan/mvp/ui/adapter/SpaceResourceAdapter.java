/*
 * Shows one folder's BaseFileBean rows as folders or files with images. Checked files live in a
 * LinkedHashSet apart from the data list, so setData for another folder keeps them and rebinding
 * shows their marks again. A tap on a file toggles it and reports the new count before
 * onItemClick; a tap on a folder only reaches onItemClick.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;
import com.lorrabex.scan.retrofit.response.BaseFileBean;
import com.lorrabex.scan.retrofit.response.FileBean;
import com.lorrabex.scan.retrofit.response.FolderBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One folder of the cloud disk: folders, and files shown by their image. Every tap goes to the
 * listener (which opens folders); a tap on a file also checks or unchecks it, and the checked
 * files, kept across folders, are reported by count.
 */
public class SpaceResourceAdapter extends RecyclerView.Adapter<SpaceResourceAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseFileBean baseFileBean);

        void onSelectedCountChanged(int selectedCount);
    }

    private final OnItemClickListener mListener;
    private List<BaseFileBean> mData = new ArrayList<>();
    /**
     * Files are matched by FileBean's equals and hashCode, so a reloaded file is recognised only
     * as far as those match.
     */
    private final Set<FileBean> mChecked = new LinkedHashSet<>();

    public SpaceResourceAdapter(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The list shown now; the caller notifies. */
    public void setData(List<BaseFileBean> data) {
        // Null becomes an empty list, so getItemCount and clicks never see null; any other list is
        // held by reference.
        mData = data == null ? new ArrayList<>() : data;
    }

    public List<BaseFileBean> getData() {
        return mData;
    }

    /** The checked files, in the order they were checked. */
    public List<FileBean> getCheckedFiles() {
        // A copy, so changes by the caller do not touch the checked set.
        return new ArrayList<>(mChecked);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_resource, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            BaseFileBean bean = mData.get(position);
            if (bean instanceof FileBean) {
                FileBean file = (FileBean) bean;
                // remove returns false when the file was not checked, and then it is added, so one
                // tap toggles it.
                if (!mChecked.remove(file)) {
                    mChecked.add(file);
                }
                holder.checkView.setChecked(mChecked.contains(file));
                // The count is the total across folders, not only this one.
                mListener.onSelectedCountChanged(mChecked.size());
            }
            // Called after the toggle, so the listener already sees the updated checked set.
            mListener.onItemClick(bean);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseFileBean bean = mData.get(position);
        Context context = holder.itemView.getContext();
        if (bean instanceof FolderBean) {
            holder.tvFolder.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.GONE);
            // Clearing cancels any image load still bound to a recycled row before the cover is
            // emptied.
            Glide.clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        } else {
            FileBean file = (FileBean) bean;
            holder.tvFolder.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setChecked(mChecked.contains(file));
            // Files are loaded by their file path.
            Glide.with(context).load(file.getFile_path()).into(holder.ivCover);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvFolder;
        CheckView checkView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvFolder = itemView.findViewById(R.id.tv_folder);
            checkView = itemView.findViewById(R.id.checkview);
        }
    }
}
