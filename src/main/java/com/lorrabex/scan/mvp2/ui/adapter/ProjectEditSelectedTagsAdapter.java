/*
 * Shows the selected tags as a list whose first row is a header and whose other rows are the
 * strings of mList, so adapter position p maps to list index p - 1. getItemViewType gives the
 * header its own layout. The header text shows mHeaderName when one is given; otherwise the
 * logged-in user's menu list decides whether it is shown or hidden. Header clicks go to
 * onSelectedTagsHeaderClick, and tag clicks go to onSelectedTagsItemClick with the list index.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;

import java.util.List;

public class ProjectEditSelectedTagsAdapter extends RecyclerView.Adapter<ProjectEditSelectedTagsAdapter.ViewHolder> {

    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;
    private String mHeaderName;
    /**
     * View type for position 0, which inflates the header layout; every other position uses
     * TYPE_NORMAL.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_NORMAL = 1;

    public ProjectEditSelectedTagsAdapter(List<String> list) {
        this.mList = list;
    }

    public ProjectEditSelectedTagsAdapter(List<String> list, String headerName) {
        this.mList = list;
        this.mHeaderName = headerName;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_HEADER ? R.layout.item_project_edit_selected_tags_header : R.layout.item_project_edit_selected_tags, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == 0) {
            if (mHeaderName != null) {
                holder.tvText.setText(mHeaderName);
                holder.tvText.setVisibility(View.VISIBLE);
            } else if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus() != null && AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(21)) {
                holder.tvText.setVisibility(View.VISIBLE);
            } else {
                holder.tvText.setVisibility(View.GONE);
            }
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onSelectedTagsHeaderClick();
                    }
                });
            }
        } else {
            // Subtracts one to skip the header: adapter row 1 shows mList.get(0).
            holder.tvText.setText(mList.get(position - 1));
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header offset is also removed here: clicking adapter row 3 reports
                        // list index 2.
                        mOnItemClickListener.onSelectedTagsItemClick(holder.getAdapterPosition() - 1);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, which appears even when mList is null or empty. For
        // example, 4 tags give 5 rows.
        return mList == null ? 1 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemClickListener {

        void onSelectedTagsHeaderClick();

        void onSelectedTagsItemClick(int pos);
    }
}
