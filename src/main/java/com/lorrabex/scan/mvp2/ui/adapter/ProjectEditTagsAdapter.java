/*
 * Shows tags as checkable text rows, reading each row's checked state from its TagEntity's
 * isChecked field and writing it back there. A click flips the entity's flag and updates the row
 * directly, without notifying the adapter. It then reports the index and the new state to the
 * listener.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.model.entity.TagEntity;

import java.util.List;

public class ProjectEditTagsAdapter extends RecyclerView.Adapter<ProjectEditTagsAdapter.ViewHolder> {

    private List<TagEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public ProjectEditTagsAdapter(List<TagEntity> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter to redraw.
     */
    public void setData(List<TagEntity> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_edit_tags, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ctvText.setText(mList.get(position).name);
        holder.ctvText.setChecked(mList.get(position).isChecked);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is changed in place, so the caller's list sees the new state. For
                    // example, clicking unchecked row 1 sets mList.get(1).isChecked to true and
                    // calls onTagsItemClick(1, true).
                    int pos = holder.getAdapterPosition();
                    boolean checked = !mList.get(pos).isChecked;
                    mList.get(pos).isChecked = checked;
                    holder.ctvText.setChecked(checked);
                    mOnItemClickListener.onTagsItemClick(pos, checked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView ctvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ctvText = itemView.findViewById(R.id.ctv_text);
        }
    }

    public interface OnItemClickListener {

        void onTagsItemClick(int pos, boolean isChecked);
    }
}
