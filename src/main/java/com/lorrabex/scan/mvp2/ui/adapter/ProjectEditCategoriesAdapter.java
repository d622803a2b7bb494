/*
 * Lists project categories as a single-selection strip. Each row shows the category name, a
 * background image loaded without cache, and a bottom line visible only on the selected row.
 * mSelectedPos holds the selection and starts at 0. A click moves the selection, redraws the list
 * and then tells the OnItemClickListener the clicked index, even when the same row is clicked
 * again. setSelectedPos changes the index without redrawing, so the caller must notify the adapter
 * itself.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.utils.GlideUtils;

import java.util.List;

public class ProjectEditCategoriesAdapter extends RecyclerView.Adapter<ProjectEditCategoriesAdapter.ViewHolder> {

    private List<CategoryEntity> mList;
    /**
     * Index of the highlighted row. It is not checked against the list size, so a value past the
     * end highlights no row.
     */
    private int mSelectedPos = 0;
    private OnItemClickListener mOnItemClickListener;

    public ProjectEditCategoriesAdapter(List<CategoryEntity> list) {
        this.mList = list;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.mSelectedPos = selectedPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_edit_categories, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(mList.get(position).getName());
        GlideUtils.loadImageViewNoCache(MyAppclication.getInstance().getApplicationContext(), mList.get(position).getPicUrl(), holder.ivBg);

        if (position == mSelectedPos) {
            holder.ivBottomLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so selected and unselected rows
            // stay the same height.
            holder.ivBottomLine.setVisibility(View.INVISIBLE);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked rather than captured at bind
                    // time, because the holder may since have been rebound to another row.
                    int pos = holder.getAdapterPosition();
                    if (pos != mSelectedPos) {
                        mSelectedPos = pos;
                        // Rebinds every row so the old row loses its line and the new one gains
                        // it. For example, clicking row 2 while row 0 is selected sets
                        // mSelectedPos to 2 and redraws both rows.
                        notifyDataSetChanged();
                    }
                    mOnItemClickListener.onCategoriesItemClick(pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg;
        TextView tvTitle;
        ImageView ivBottomLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivBottomLine = itemView.findViewById(R.id.iv_bottom_line);
        }
    }

    public interface OnItemClickListener {

        void onCategoriesItemClick(int pos);

    }
}
