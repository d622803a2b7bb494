/*
 * Binds Project rows through DefaultAdapter: getLayoutId supplies item_project_list, getHolder
 * builds a ProjectHolder, and setData fills it. The check-mode flag is adapter state shared by all
 * holders and read on each bind. Listeners are attached once in the holder constructor and look up
 * mListener and the current position at event time, so the listener may be set or replaced later.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DateTimeUtil;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.Project;

import java.util.List;

/**
 * The local project list: name, creation time and place of each project. In check mode every
 * row shows a check box with the project's checked state. Taps, long presses (delete) and the
 * settings icon go to the listener.
 */
public class ProjectListAdapter extends DefaultAdapter<Project> {

    public interface ItemClickListener {
        void itemClick(int position);

        boolean itemLongClick(int position);

        void settingClick(int position);

        /** Kept for a delete control in the row; the row has none, deleting goes by long press. */
        void deleteClick(int position);
    }

    /**
     * Read at event time by every holder; while it is null, taps, long presses and settings taps
     * are ignored.
     */
    private ItemClickListener mListener;
    private boolean mCheckMode;

    public ProjectListAdapter(List<Project> list) {
        super(list);
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        // Redraws every row, because each visible row's check box and settings icon depend on this
        // flag.
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<Project> getHolder(View v, int viewType) {
        return new ProjectHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_project_list;
    }

    class ProjectHolder extends BaseHolder<Project> {
        private final TextView tvProjectName;
        private final TextView tvCreateTime;
        private final TextView tvLocation;
        private final CheckBox cbCheck;
        private final ImageView ivSetting;

        ProjectHolder(View itemView) {
            super(itemView);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
            cbCheck = itemView.findViewById(R.id.cb_check);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            itemView.setOnClickListener(v -> {
                if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.itemClick(getAdapterPosition());
                }
            });
            // Consumes the long press only when a listener exists, the row still has a position,
            // and itemLongClick returns true. Otherwise it returns false, so the press is not
            // treated as handled.
            itemView.setOnLongClickListener(v -> mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION
                    && mListener.itemLongClick(getAdapterPosition()));
            ivSetting.setOnClickListener(v -> {
                if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.settingClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(Project project, int position) {
            tvProjectName.setText(project.getProjectName());
            // A null creation time shows as empty text; otherwise the milliseconds are formatted
            // as four-digit year, month and day, then 24-hour hours and minutes.
            tvCreateTime.setText(project.getCreateTime() == null ? ""
                    : DateTimeUtil.getTimeFromMillisecond(project.getCreateTime(), "yyyy/MM/dd HH:mm"));
            tvLocation.setText(project.getScanLocation());
            // Check box and settings icon exclude each other: check mode shows only the box,
            // normal mode only the icon. The box state is reset from the project on each bind, so
            // reused rows keep no stale tick.
            cbCheck.setVisibility(mCheckMode ? View.VISIBLE : View.GONE);
            cbCheck.setChecked(project.isChecked());
            ivSetting.setVisibility(mCheckMode ? View.GONE : View.VISIBLE);
        }
    }
}
