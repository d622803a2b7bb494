/*
 * Adapts a list of FactoryProject records to rows on top of DefaultAdapter, which receives the
 * list in the constructor and gets the row layout and a holder from the overrides here.
 * FactoryProjectItemHolder.setData fills the name, the scan location, the offline label and the
 * cover image, and sets the enabled state of the row and its action areas. The mIsViewEnable flag
 * decides whether master-type projects stay usable. Taps on the row or its four action areas go to
 * one OnItemClickListener with the holder's layout position and the tapped view.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class FactoryProjectListAdapterV2 extends DefaultAdapter<FactoryProject> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * False by default, so master-type projects are locked until setIsViewEnable(true); it is read
     * only when a row is bound.
     */
    private boolean mIsViewEnable = false;

    public FactoryProjectListAdapterV2(List<FactoryProject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<FactoryProject> getHolder(View v, int viewType) {
        // viewType is ignored: every row uses the same holder class and, through getLayoutId, the
        // same layout.
        return new FactoryProjectItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_factory_project_list2;
    }

    /**
     * Should be set before rows are bound, since setData attaches click handlers only when a
     * listener is present.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setIsViewEnable(boolean isViewEnable) {
        this.mIsViewEnable = isViewEnable;
    }

    class FactoryProjectItemHolder extends BaseHolder<FactoryProject> {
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

        FactoryProjectItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onRelease() {

        }

        @Override
        public void setData(FactoryProject project, int position) {
            tvProjectName.setText(project.getProjectName());
            tvAddress.setText(project.getScanLocation());
            // Offline projects show the closed label; online ones hide it.
            tvWorksClosed.setVisibility(project.getIsOnline() ? View.GONE : View.VISIBLE);
            // With a non-empty URL the cover loads through Glide with the memory cache allowed and
            // no disk cache; an empty or null URL skips loading.
            if (!TextUtils.isEmpty(project.getCoverUrl())) {
                Glide.with(MyAppclication.getInstance().getApplicationContext()).load(project.getCoverUrl()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCover);
            }

            // finished is nullable. Null hides the calculating label and disables view and share,
            // true enables them, and false shows the label and keeps them disabled.
            if (project.finished == null) {
                tvCalculating.setVisibility(View.GONE);
                llView.setEnabled(false);
                llShare.setEnabled(false);
            } else if (project.finished) {
                tvCalculating.setVisibility(View.GONE);
                llView.setEnabled(true);
                llShare.setEnabled(true);
            } else {
                tvCalculating.setVisibility(View.VISIBLE);
                llView.setEnabled(false);
                llShare.setEnabled(false);
            }

            // A master project with mIsViewEnable false has the row and all four action areas
            // disabled, even when finished is true. Otherwise the row, picture management and edit
            // are enabled, and view and share keep the result of the finished check.
            if (project.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() && !mIsViewEnable) {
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

            // getLayoutPosition is read when the tap happens, not at bind time, so the reported
            // position follows the row if it has moved since binding.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(getLayoutPosition(), view);
                });

                llPicMgt.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(getLayoutPosition(), view);
                });

                llEdit.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(getLayoutPosition(), view);
                });

                llView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(getLayoutPosition(), view);
                });

                llShare.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(getLayoutPosition(), view);
                });
            }
        }
    }

    /**
     * Receives the holder's layout position rather than the project, so the project must be found
     * from that position; the view tells which area was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }
}
