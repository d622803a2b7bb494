/*
 * Displays a grid of stored images, each with a checkbox, and loads each picture from its file
 * path through the injected ImageLoader with a Glide config. The checked state is stored on the
 * TempImage objects in the list, so the selection survives view recycling and the caller can read
 * it back from the list. setSelectable controls whether checkbox changes are written back to the
 * items. A separate listener reports taps on a whole row by position.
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
import com.lorrabex.scan.greendao.entity.TempImage;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.io.File;
import java.util.List;

public class XhwTempImageListAdapter extends RecyclerView.Adapter<XhwTempImageListAdapter.ViewHolder> {

    private Context mContext;
    private List<TempImage> mList;
    private ImageLoader mImageLoader;
    /**
     * Defaults to true; when false, toggling a checkbox changes only the widget, and the item's
     * stored flag is restored the next time the row is bound.
     */
    private boolean mSelectable = true;
    private OnItemClickListener mOnItemClickListener;

    public XhwTempImageListAdapter(Context context, List<TempImage> list, ImageLoader imageLoader) {
        mContext = context;
        mList = list;
        mImageLoader = imageLoader;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_selector, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // No image load is started for an item whose path is null.
        if (mList.get(position).getPath() != null) {
            mImageLoader.loadImage(mContext, builder.file(new File(mList.get(position).getPath())).imageView(holder.imageView).build());
        }
        // The old listener is removed before setChecked so that restoring a recycled row's state
        // does not fire the previous binding's listener and write that state into another item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mList.get(position).isChecked());
        holder.checkBox.setClickable(true);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSelectable) {
                mList.get(position).setChecked(isChecked);
            }
        });
        // The click reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            checkBox = itemView.findViewById(R.id.cb_choose);
        }
    }
}
