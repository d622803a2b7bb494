/*
 * Lists PoiItem results from the map search library, one item_project_edit_address row each,
 * showing getTitle() and getSnippet(). The click listener is attached once per created view in
 * onCreateViewHolder, so rebinding never stacks listeners. The listener reads the item listener
 * and the holder's current position at tap time, so the caller may call setOnItemClickListener
 * after rows already exist.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.lorrabex.scan.R;

import java.util.List;

/**
 * Places found for a project's address: each row shows the place's name and its address; a tap
 * reports the row to the listener.
 */
public class ProjectEditAddressAdapter extends RecyclerView.Adapter<ProjectEditAddressAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** The caller's list, held by reference. */
    private final List<PoiItem> mList;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ProjectEditAddressAdapter(List<PoiItem> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_edit_address, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured when the view is created,
            // because the holder is reused for other rows. NO_POSITION means the row is being
            // removed or the data changed before the next layout, and such taps are dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem poiItem = mList.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvSnippet.setText(poiItem.getSnippet());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSnippet;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSnippet = itemView.findViewById(R.id.tv_snippet);
        }
    }
}
