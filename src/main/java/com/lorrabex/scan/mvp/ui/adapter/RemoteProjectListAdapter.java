/*
 * Binds RemoteProjectBean items to item_remote_project_list rows: model name, address, and a state
 * label chosen by isFinished(). Only the pull icon gets a click listener, set once per holder in
 * onCreateViewHolder; taps elsewhere on the row do nothing here. The listener receives the tapped
 * icon view and the holder's current adapter position.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;

import java.util.List;

/**
 * The projects stored on the server: name, address and whether the model is finished. The pull
 * icon (iv_pull) of a row asks the listener to fetch that project.
 */
public class RemoteProjectListAdapter extends RecyclerView.Adapter<RemoteProjectListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** The caller's list, held by reference. */
    private final List<RemoteProjectBean> mList;
    /**
     * Optional; while it is null, taps on the pull icon are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public RemoteProjectListAdapter(List<RemoteProjectBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote_project_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ivPull.setOnClickListener(v -> {
            // Looked up at tap time because holders are reused. NO_POSITION, reported for a row
            // that is being removed, causes the tap to be dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RemoteProjectBean bean = mList.get(position);
        holder.tvModelName.setText(bean.getModelName());
        holder.tvAddress.setText(bean.getAddress());
        // One of two fixed labels: the first when isFinished() is true, the other when it is
        // false.
        holder.tvState.setText(bean.isFinished() ? "已完成" : "计算中");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvModelName;
        TextView tvAddress;
        TextView tvState;
        ImageView ivPull;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvModelName = itemView.findViewById(R.id.tv_model_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvState = itemView.findViewById(R.id.tv_state);
            ivPull = itemView.findViewById(R.id.iv_pull);
        }
    }
}
