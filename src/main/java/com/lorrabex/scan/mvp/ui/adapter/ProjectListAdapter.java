package com.lorrabex.scan.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.DateTimeUtil;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.Project;

import java.util.List;

/**
 * The local project list: name, creation time and place of each project. In check mode every
 * row shows a check box with the project's checked state. Taps, long presses (delete) and the
 * settings icon go to the listener.
 */
public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void itemClick(int position);

        boolean itemLongClick(int position);

        void settingClick(int position);

        /** Kept for a delete control in the row; the row has none, deleting goes by long press. */
        void deleteClick(int position);
    }

    /** The caller's list, held by reference. */
    private final List<Project> mList;
    private ItemClickListener mListener;
    private boolean mCheckMode;

    public ProjectListAdapter(List<Project> list) {
        mList = list;
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.itemClick(position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return mListener != null && position != RecyclerView.NO_POSITION && mListener.itemLongClick(position);
        });
        holder.ivSetting.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.settingClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Project project = mList.get(position);
        holder.tvProjectName.setText(project.getProjectName());
        holder.tvCreateTime.setText(project.getCreateTime() == null ? ""
                : DateTimeUtil.getTimeFromMillisecond(project.getCreateTime(), "yyyy/MM/dd HH:mm"));
        holder.tvLocation.setText(project.getScanLocation());
        holder.cbCheck.setVisibility(mCheckMode ? View.VISIBLE : View.GONE);
        holder.cbCheck.setChecked(project.isChecked());
        holder.ivSetting.setVisibility(mCheckMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvCreateTime;
        TextView tvLocation;
        CheckBox cbCheck;
        ImageView ivSetting;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
            cbCheck = itemView.findViewById(R.id.cb_check);
            ivSetting = itemView.findViewById(R.id.iv_setting);
        }
    }
}
