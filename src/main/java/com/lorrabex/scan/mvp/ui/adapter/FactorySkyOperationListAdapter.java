/*
 * Shows one ImageRow per position: a thumbnail loaded from the row's file path through the
 * injected ImageLoader, an ok marker, a continue button, and a hidden progress bar with text. A
 * full bind sets the marker and the button from each row's getIsOssUpdate flag and that of the row
 * before it. Partial binds carrying the payload "uploadPictureStart" or "uploadPictureProgress"
 * then show and update progress from getUploadProgress without reloading the image. Taps on the
 * image or the continue button, and long presses on the image, go to the listeners given through
 * the two setters, with the view and the bound position.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.jalnevo.bean.ImageRow;

import java.io.File;
import java.util.List;

public class FactorySkyOperationListAdapter extends RecyclerView.Adapter<FactorySkyOperationListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Context mContext;
    private List<ImageRow> mList;
    /**
     * Injected loader, used for each row's thumbnail with a GlideImageConfig built on every bind.
     */
    private ImageLoader mImageLoader;

    public FactorySkyOperationListAdapter(Context context, List<ImageRow> list, ImageLoader imageLoader) {
        mContext = context;
        mList = list;
        mImageLoader = imageLoader;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_sky_operation_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();

        // The ok marker is enabled exactly when the row's getIsOssUpdate flag is true.
        holder.okImg.setEnabled(mList.get(position).getIsOssUpdate());
        // A full bind always hides progress; only the partial payload binds below show it again.
        holder.mProgressBar.setVisibility(View.GONE);
        holder.tvProgress.setVisibility(View.GONE);
        // && binds tighter than ||, so the button hides when this flag is true or the previous
        // row's flag is false. Example: flags [true, false, false] show it only at position 1.
        if (mList.get(position).getIsOssUpdate() || position != 0 && !mList.get(position - 1).getIsOssUpdate()) {
            holder.btnContinueImg.setVisibility(View.GONE);
        } else {
            holder.btnContinueImg.setVisibility(View.VISIBLE);
        }
        // Rows with no file path skip image loading.
        if (mList.get(position).getFilePath() != null) {
            mImageLoader.loadImage(mContext, builder.file(new File(mList.get(position).getFilePath()))
                    .imageView(holder.imageView).build());
        }

        // The lambdas capture position as bound, and partial payload binds do not replace them.
        // Both listener setters must be called before binding, since these handlers call the
        // listeners directly.
        holder.btnContinueImg.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
        });
        holder.imageView.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(holder.imageView, position);
        });
        holder.imageView.setOnLongClickListener(v -> {
            mOnItemLongClickListener.onItemLongClick(holder.imageView, position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind, including the image.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a String; any other string leaves the
            // row as it is.
            String str = (String) payloads.get(0);
            if (str.equals("uploadPictureProgress")) {
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                String progress;
                // Example: a stored progress of 42 shows as "42%".
                progress = mList.get(position).getUploadProgress() + "%";
                holder.tvProgress.setText(progress);
                // The first progress payload reveals the bar and text and hides the continue
                // button; later ones only update the values.
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            } else if (str.equals("uploadPictureStart")) {
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // The text starts at 0% while the bar takes the stored progress.
                holder.tvProgress.setText("0%");
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView okImg;
        ProgressBar mProgressBar;
        TextView tvProgress;
        ImageView btnContinueImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            imageView = itemView.findViewById(R.id.iv_image);
            okImg = itemView.findViewById(R.id.is_ok);
            mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            btnContinueImg = itemView.findViewById(R.id.btn_continue);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
