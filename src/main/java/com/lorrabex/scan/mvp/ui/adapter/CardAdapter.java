/*
 * Binds ImageRow items into gallery cards for a RecyclerView, choosing for each row between a
 * placeholder, a local file, raw thumbnail bytes or a download from OSS. The full bind picks the
 * source and sets the upload and bind badges, while the payload overload only moves the progress
 * bar. downloadImg writes into the project's thetas folder and uses the image view's tag to drop
 * results meant for a view that has since been rebound. setActivity must be called before a
 * download finishes or an existing file is loaded, since both paths use the stored Activity.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.widget.cardgallery.CardAdapterHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    Target target;
    private ImageLoader mImageLoader;
    private Context context;
    /**
     * Holds the caller's list reference rather than a copy, so items changed there are seen on the
     * next bind.
     */
    private List<ImageRow> mList = new ArrayList<>();
    private ImgListener imgListener;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private String projectName;

    private SimpleTarget mTarget;

    private Activity mActivity;

    public CardAdapter(Context context, List<ImageRow> mDatas, ImageLoader loader, String projectName, ImgListener imgListener) {
        this.context = context;
        this.mList = mDatas;
        this.mImageLoader=loader;
        this.projectName = projectName;
        this.imgListener = imgListener;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    /**
     * Clears the Glide request held in mTarget, if there is one, and forgets it, so a second call
     * does nothing.
     */
    public void stopGet() {
        if (mTarget != null) {
            Glide.clear(mTarget);
            mTarget = null;
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        KLog.d(holder.mImageView.getMeasuredWidth() + " " + holder.mImageView.getMeasuredHeight());
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        final GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // Clearing the tag first means a download started for an earlier row on this recycled view
        // no longer matches, and its result will not load into this view.
        holder.mImageView.setTag(R.id.imageView, null);
        // A row still being fetched gets a placeholder and a visible progress bar; its upload and
        // bind marks are hidden, and any click listener left from an earlier bind is cleared.
        if (mList.get(position).isLoadingTheta()) {
            holder.mImageView.setOnClickListener(null);
            builder.resources(R.drawable.border_white);
            mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                    .build());
            holder.okImg.setVisibility(View.GONE);
            holder.bindImg.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
            // Sources are tried in order: local file path, then in-memory thumbnail bytes, then a
            // download when a save file name is set; with none of them the image view is not given
            // a new image.
            if (mList.get(position).getFilePath() != null) {
                builder.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                        .build());
            } else if (mList.get(position).getThumbnail() != null) {
                builder.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                        .build());
            } else if (mList.get(position).getSaveFileName() != null && !mList.get(position).getSaveFileName().isEmpty()) {
                downloadImg(mList.get(position).getProjectName(), position, holder.mImageView, builder);
            }
            // The click handler reads mList at click time with the bound position, so it reports
            // whatever item sits at that index when tapped.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgListener.imgItemClick(mList.get(position), view, position);
                }
            });
            if (mList.get(position).isUpload()) {
                holder.okImg.setVisibility(View.VISIBLE);
            } else {
                holder.okImg.setVisibility(View.GONE);
            }
            // Only the value 1 shows the bind mark; any other value hides it.
            if (mList.get(position).getIsBindFls()==1) {
                holder.bindImg.setVisibility(View.VISIBLE);
            } else {
                holder.bindImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // With no payload a full bind runs; any payload only sets the progress bar from the item's
        // get-progress value, leaving the image and badges as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ProgressBar mProgressBar;
        ImageView okImg;
        ImageView bindImg;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
            this.okImg = itemView.findViewById(R.id.is_ok);
            this.bindImg = itemView.findViewById(R.id.is_bind_fls);
            mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);

        }
    }

    private void downloadImg(String projectName, final int position, final ImageView imageView, final GlideImageConfig.Buidler builder) {
        // For project "A" and original name "x.jpg" the target is GetFileImg.PROJECT_PATH +
        // "A/thetas/x.jpg"; the folder is created before the existence check.
        final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + mList.get(position).getOriginalFileName());
        GetFileImg.createFolder(projectName, "thetas");
        if (!file.exists()) {
            // The tag records which file this view now expects, so the callback below can tell
            // whether the view was rebound meanwhile.
            imageView.setTag(R.id.imageView, file.getAbsolutePath());
            OssService.getInstance().asyncGetImage(mList.get(position).getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                @Override
                public void onSuccess(final String filePath) {
                    // The media scan is requested before the image is shown, and the view update
                    // is posted to the UI thread through mActivity.
                    PicUtils.refreshSystemPhotos(context.getApplicationContext(), file, mList.get(position).getOriginalFileName());
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the view was rebound or its tag cleared since the download began,
                            // the downloaded file is not loaded into it.
                            if (!file.getAbsolutePath().equals(imageView.getTag(R.id.imageView))) {
                                return;
                            }
                            mImageLoader.loadImage(context, builder
                                    .file(new File(filePath))
                                    .imageView(imageView)
                                    .build());
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    // A failed download is only logged; the view keeps its previous image.
                    KLog.e("onFailure:" + message);
                }

                @Override
                public void onFileNotFound() {

                }
            });
        } else {
            // An existing file is loaded at once without a download, using the Activity as the
            // context.
            mImageLoader.loadImage(mActivity, builder
                    .file(file)
                    .imageView(imageView)
                    .build());
        }
    }


    public interface ImgListener {
        void imgItemClick(ImageRow theta, View view,int position);
    }
}
