/*
 * Shows local images in one of two modes chosen at construction. In single-check mode the checkbox
 * is hidden and a tap on the image reports its position to the listener. Otherwise a tap on the
 * row toggles that entity's checked flag and tracks the highest checked position. Callers read
 * that tracked position with getLatestSelectedPosition and reset it with
 * clearLatestSelectedPosition.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.LocalImageEntity;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.io.File;
import java.util.List;

public class PictureSelectorAdapter extends RecyclerView.Adapter<PictureSelectorAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalImageEntity> mList;
    private ImageLoader mImageLoader;
    /**
     * -1 means nothing is tracked. The value is the highest position checked since the last reset,
     * not the most recent one. For example, checking 2 and then 5 gives 5, and checking 3 after
     * that keeps 5. Unchecking 5 then gives -1, even though 2 and 3 are still checked.
     */
    private int latestSelectedPosition = -1;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsSingleCheck;

    public PictureSelectorAdapter(Context context, List<LocalImageEntity> list, ImageLoader imageLoader
    ,boolean isSingleCheck) {
        mContext = context;
        mList = list;
        mImageLoader = imageLoader;
        mIsSingleCheck = isSingleCheck;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_selector, parent, false);

        return new ViewHolder(view);
    }

    public int getLatestSelectedPosition() {
        return latestSelectedPosition;
    }

    public void clearLatestSelectedPosition() {
        latestSelectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // The thumbnail is preferred over the full image. If both paths are null, no load is
        // issued for this view.
        if (mList.get(position).getThumbnailPath() != null) {
            mImageLoader.loadImage(mContext, builder.file(new File(mList.get(position).getThumbnailPath()))
                    .imageView(holder.imageView).build());
        } else if(mList.get(position).getPath() != null){
            mImageLoader.loadImage(mContext, builder.file(new File(mList.get(position).getPath()))
                    .imageView(holder.imageView).build());
        }

        if(mIsSingleCheck){
            holder.checkBox.setVisibility(View.GONE);
            // The tap handler is attached only if a listener was set before this bind. A listener
            // set later reaches only rows bound after it was set.
            if(mOnItemClickListener !=null){
                holder.imageView.setOnClickListener(v->{
                    // The position is read at click time because the bound position can go stale
                    // after inserts or removals. A negative value means the holder no longer has
                    // an adapter position.
                    int pos = holder.getAdapterPosition();
                    if (pos < 0) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(pos);
                });
            }
        }else{
            // The checkbox state is restored from the entity on every bind, so a recycled view
            // does not show another item's state.
            holder.checkBox.setChecked(mList.get(position).isChecked());
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                // The flag is flipped on the entity as well as on the checkbox, so the choice
                // survives view recycling and later binds.
                boolean isChecked = !mList.get(pos).isChecked();
                holder.checkBox.setChecked(isChecked);
                mList.get(pos).setChecked(isChecked);
                if (isChecked) {
                    if (pos > latestSelectedPosition) {
                        latestSelectedPosition = pos;
                    }
                } else {
                    if (latestSelectedPosition == pos) {
                        latestSelectedPosition = -1;
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            checkBox = itemView.findViewById(R.id.cb_choose);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
