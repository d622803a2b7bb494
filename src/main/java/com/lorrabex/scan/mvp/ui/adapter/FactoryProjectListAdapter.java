/*
 * Shows FactoryProject records in a RecyclerView, one row per list entry, using the
 * item_factory_project_list2 layout. onCreateViewHolder inflates a row, and the ViewHolder binds
 * its views through ButterKnife. onBindViewHolder passes the project at that position to setData,
 * which fills the text, the cover image and the enabled states. The mIsViewEnable flag decides
 * whether master-type projects stay usable, and taps on the row or any of its six action views go
 * to the one OnItemClickListener with the project and the tapped view.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FactoryProjectListAdapter extends RecyclerView.Adapter<FactoryProjectListAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount treats a null list as empty.
     */
    private List<FactoryProject> mList;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * False by default, so master-type projects render locked until setIsViewEnable(true) is
     * called.
     */
    private boolean mIsViewEnable = false;

    public FactoryProjectListAdapter(List<FactoryProject> list, OnItemClickListener onItemClickListener) {
        mList = list;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_factory_project_list2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Read only inside setData, so rows already on screen keep their old state until they are
     * bound again.
     */
    public void setIsViewEnable(boolean isViewEnable){
        this.mIsViewEnable = isViewEnable;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_closed)
        TextView tvWorksClosed;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_page_views)
        TextView tvPageViews;
        @BindView(R.id.tv_calculating)
        TextView tvCalculating;
        @BindView(R.id.ll_pic_mgt)
        LinearLayout llPicMgt;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.ll_view)
        LinearLayout llView;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each view state touched here is set in every branch, because a recycled holder would
         * otherwise keep the previous project's state.
         */
        private void setData(final FactoryProject project) {
            tvProjectName.setText(project.getProjectName());
            tvAddress.setText(project.getScanLocation());
            // The closed label appears only for projects whose online flag is false.
            tvWorksClosed.setVisibility(project.getIsOnline() ? View.GONE : View.VISIBLE);
            // With no cover URL any pending load is cleared and the layout's placeholder is shown,
            // so a recycled row does not keep showing the previous project's cover.
            if (!TextUtils.isEmpty(project.getCoverUrl())) {
                // Memory and disk caching are both turned off, so each bind loads the cover from
                // its URL again.
                Glide.with(MyAppclication.getInstance().getApplicationContext()).load(project.getCoverUrl()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCover);
            } else {
                Glide.clear(ivCover);
                ivCover.setImageResource(R.drawable.none_img);
            }

            // finished is a nullable Boolean with three cases. Null hides the calculating label
            // and disables view and share, true hides it and enables both, and false shows it and
            // disables both.
            if (project.finished == null){
                tvCalculating.setVisibility(View.GONE);
                llView.setEnabled(false);
                llShare.setEnabled(false);
            } else if (project.finished == true){
                tvCalculating.setVisibility(View.GONE);
                llView.setEnabled(true);
                llShare.setEnabled(true);
            } else {
                tvCalculating.setVisibility(View.VISIBLE);
                llView.setEnabled(false);
                llShare.setEnabled(false);
            }

            // Example: a master project with mIsViewEnable false gets the row and all four action
            // areas disabled, whatever finished says. Any other project enables the row, picture
            // management and edit, while view and share keep the state from the finished check.
            if (project.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() && !mIsViewEnable){
                itemView.setEnabled(false);
                llPicMgt.setEnabled(false);
                llEdit.setEnabled(false);
                llView.setEnabled(false);
                llShare.setEnabled(false);
            } else {
                itemView.setEnabled(true);
                llPicMgt.setEnabled(true);
                llEdit.setEnabled(true);
            }

            // Handlers are attached on every bind so each lambda captures the project now shown in
            // this holder; with no listener, none are attached.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                llPicMgt.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                llEdit.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                llView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                llShare.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                llDelete.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });

                ivMore.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(project, view);
                });
            }
        }
    }

    /**
     * One callback serves the row and every action view, so the passed view is what tells the
     * actions apart.
     */
    public interface OnItemClickListener {
        void onItemClick(FactoryProject factoryProject, View view);
    }
}
