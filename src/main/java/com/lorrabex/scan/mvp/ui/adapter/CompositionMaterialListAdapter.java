/*
 * Shows an array of ImageRow entries as material tiles, one tile per array slot. A null slot draws
 * the shoot-and-import placeholder. A row whose isLoadingTheta() is true draws a blank bordered
 * frame with a progress bar. Any other row draws its image, file name, and shoot, import and
 * delete buttons. Every tap, whichever view it lands on, goes to the one OnItemClickListener with
 * the tile position, so the receiver tells actions apart by the view it gets. A partial rebind
 * carrying the "getThetaProgress" payload only moves that tile's progress bar.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import java.io.File;
import java.util.List;

public class CompositionMaterialListAdapter extends RecyclerView.Adapter<CompositionMaterialListAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnCheckedChangedListener mOnCheckedChangedListener;
    private Context context;
    private ImageLoader mImageLoader;

    /**
     * Held by reference, not copied, so changes the caller makes to the array show once the
     * adapter is notified. Null elements are valid and mark placeholder tiles.
     */
    private ImageRow[] mList;

    public CompositionMaterialListAdapter(Context context, ImageRow[] list, ImageLoader loader) {
        this.context = context;
        mImageLoader = loader;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null array shows zero tiles instead of throwing.
        return this.mList == null ? 0 : this.mList.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_composition_material_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new builder per bind keeps the file, bytes or resource settings of an earlier tile out
        // of this one.
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        if(mList[position] == null){//拍攝及匯入
            holder.rlContent.setVisibility(View.GONE);
            holder.llGetPhoto.setVisibility(View.VISIBLE);
            // The camera icon and the import label report the same position, so compare the view's
            // id to know which one was tapped.
            if(mOnItemClickListener!=null){
                holder.ivShooting.setOnClickListener(v -> mOnItemClickListener.onMaterialItemClick(v, position));
                holder.tvImport.setOnClickListener(v -> mOnItemClickListener.onMaterialItemClick(v, position));
            }
        }else{
            // Holders are recycled, so this branch turns back on every view the loading branch
            // hides and hides the progress views it shows.
            if(!mList[position].isLoadingTheta()){//loading的時候，要全部隱藏
                holder.llGetPhoto.setVisibility(View.GONE);
                holder.rlContent.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                holder.tvProgress.setVisibility(View.GONE);

                holder.btnShoot.setVisibility(View.VISIBLE);
                holder.btnImport.setVisibility(View.VISIBLE);
                holder.btnDeleteImg.setVisibility(View.VISIBLE);
                holder.tvImgName.setVisibility(View.VISIBLE);

                // A file path wins over thumbnail bytes. With neither set, no load request is made
                // for this tile.
                if(mList[position].getFilePath() != null){
                    builder.file(new File(mList[position].getFilePath()));
                    mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
                }else if(mList[position].getThumbnail() != null){
                    builder.bytes(mList[position].getThumbnail());
                    mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
                }
                if(mList[position].getFileName()!=null){
                    holder.tvImgName.setText(mList[position].getFileName());
                }else {
                    // The empty string resource is set explicitly so a recycled holder never keeps
                    // the previous tile's name.
                    holder.tvImgName.setText(R.string.empty);
                }
                if (mOnItemClickListener != null) {
                    holder.mImageView.setOnClickListener(v ->{
                        mOnItemClickListener.onMaterialItemClick(v, position);
                    });
                    // Image, delete, shoot and import all call the same method with the same
                    // position; only the view argument differs.
                    holder.btnDeleteImg.setOnClickListener(v -> mOnItemClickListener.onMaterialItemClick(v, position));
                    holder.btnShoot.setOnClickListener(v -> mOnItemClickListener.onMaterialItemClick(v, position));
                    holder.btnImport.setOnClickListener(v -> mOnItemClickListener.onMaterialItemClick(v, position));
                }
                // Returning true consumes the long press, so the matching click callback does not
                // also fire for it.
                if (mOnItemLongClickListener != null) {
                    holder.mImageView.setOnLongClickListener(v -> {
                        mOnItemLongClickListener.onMaterialItemLongClick(holder.mImageView, position);
                        return true;
                    });
                    holder.btnDeleteImg.setOnLongClickListener(v -> {
                        mOnItemLongClickListener.onMaterialItemLongClick(holder.btnDeleteImg, position);
                        return true;
                    });
                }
            }else{
                // While loading, only the bordered placeholder and the progress bar are visible.
                // The numeric progress text stays hidden in both branches.
                builder.resources(R.drawable.border_white);
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());

                holder.tvImgName.setVisibility(View.GONE);
                holder.btnShoot.setVisibility(View.GONE);
                holder.btnImport.setVisibility(View.GONE);
                holder.btnDeleteImg.setVisibility(View.GONE);

                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.tvProgress.setVisibility(View.GONE);

                holder.llGetPhoto.setVisibility(View.GONE);
                holder.rlContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument method.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            // Only the first payload is read, and it is cast to String without a check, so every
            // payload sent to this adapter must be a String.
            if(((String) payloads.get(0)).equals("getThetaProgress")){
                KLog.e("robin test getThetaProgress");
                // Only the bar changes here, so the tile must already be in the loading layout for
                // the new value to show. ProgressBar clamps the value to its own range.
                holder.mProgressBar.setProgress(mList[position].getGetProgress());
            }
        }
    }

    /**
     * Listeners are read while a tile binds, so a listener set later reaches a tile only after
     * that tile is bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        this.mOnCheckedChangedListener = listener;
    }

    /**
     * Looks up each child view once when the item layout is inflated, so later binds do not search
     * the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvImgName;
        ProgressBar mProgressBar;
        TextView tvProgress;
        ImageView mImageView;
        ImageView btnDeleteImg;
        ImageView btnShoot;
        FrameLayout rlContent;
        ImageView ivShooting;
        TextView btnImport;
        TextView tvImport;
        LinearLayout llGetPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            tvImgName = itemView.findViewById(R.id.tv_img_name);
            mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            mImageView = itemView.findViewById(R.id.imageView);
            btnDeleteImg = itemView.findViewById(R.id.btn_delete);
            btnShoot = itemView.findViewById(R.id.btn_shoot);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivShooting = itemView.findViewById(R.id.iv_shooting);
            btnImport = itemView.findViewById(R.id.btn_import);
            tvImport = itemView.findViewById(R.id.tv_import);
            llGetPhoto = itemView.findViewById(R.id.ll_get_photo);
        }
    }

    /**
     * Receives the exact view tapped and the position the tile was bound with.
     */
    public interface OnItemClickListener {
        void onMaterialItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onMaterialItemLongClick(View view, int position);
    }


    public interface OnCheckedChangedListener {
        void onMaterialCheckedChanged(boolean isChecked, int position);
    }

}
