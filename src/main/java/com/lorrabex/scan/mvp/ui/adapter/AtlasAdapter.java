/*
 * Binds each FloorPlanPicture to a row with its name, its check mark and its image. The image is
 * read from a local path made of the project path, project name, folder and save file name; when
 * that file is absent and the picture has a download name, the folder is created and OssService
 * downloads into that same path. A finished download is shown only if the row still holds the same
 * picture. mTasks holds running downloads so stopGet can cancel them, and mStopped then blocks new
 * downloads and the showing of late ones.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.jalnevo.utils.GetFileImg;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.oss.OssService;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The floor plan pictures of a project: the loose pictures of the album (isAlbum, kept in the
 * project's "album" folder) or the composite ones (the "merge" folder). A picture missing on the
 * phone is fetched from object storage by its download name first. Taps and long presses go to
 * the ClickListener; in check mode each picture shows its checked state.
 */
public class AtlasAdapter extends RecyclerView.Adapter<AtlasAdapter.ViewHolder> {

    /** The caller's list, held by reference. */
    private final List<FloorPlanPicture> mList;
    private final Activity mActivity;
    private final ImageLoader mImageLoader;
    private final ClickListener mClickListener;
    private final boolean mIsAlbum;
    /**
     * Read at bind time; setCheckView changes it without rebinding.
     */
    private boolean mCheckView;
    /** Downloads still running; stopGet cancels them. */
    private final List<OSSAsyncTask> mTasks = new ArrayList<>();
    /**
     * Once stopGet sets it, nothing clears it, so this adapter never starts another download.
     */
    private boolean mStopped;

    public AtlasAdapter(List<FloorPlanPicture> list, Activity activity, ImageLoader imageLoader,
                        ClickListener clickListener, boolean isAlbum) {
        mList = list;
        mActivity = activity;
        mImageLoader = imageLoader;
        mClickListener = clickListener;
        mIsAlbum = isAlbum;
    }

    /** Shows or hides the check marks; the caller notifies. */
    public void setCheckView(boolean checkView) {
        mCheckView = checkView;
    }

    /**
     * Cancels the downloads still running; their pictures are not shown any more.
     */
    public void stopGet() {
        mStopped = true;
        for (OSSAsyncTask task : mTasks) {
            if (!task.isCompleted()) {
                task.cancel();
            }
        }
        mTasks.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atlas, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time, so rows moved since binding still report their
            // current index; NO_POSITION during removal is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mClickListener.click(position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mClickListener.longClick(position);
            }
            // Returning true consumes the long press so no click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FloorPlanPicture picture = mList.get(position);
        holder.tvName.setText(picture.originalFileName);
        holder.checkView.setVisibility(mCheckView ? View.VISIBLE : View.GONE);
        holder.checkView.setChecked(picture.isChecked());

        String folder = mIsAlbum ? "album" : "merge";
        // For a project "A" in album mode the path is PROJECT_PATH + "A/album/" + the save file
        // name; the download writes to the same path, so the next bind finds the file.
        File file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/" + folder + "/" + picture.getSaveFileName());
        // The tag records which picture this row holds now; the download callback compares against
        // it because rows are recycled.
        holder.ivImg.setTag(R.id.imageloader_uri, picture.getSaveFileName());
        if (file.exists()) {
            showFile(file, holder.ivImg);
        } else if (picture.getDownloadName() != null && !mStopped) {
            GetFileImg.createFolder(picture.getProjectName(), folder);
            download(picture, file, holder.ivImg);
        } else {
            // With no file and no download, the image is cleared so a recycled row does not keep
            // another picture.
            holder.ivImg.setImageDrawable(null);
        }
    }

    private void showFile(File file, ImageView imageView) {
        mImageLoader.loadImage(mActivity, GlideImageConfig.builder()
                .file(file)
                .imageView(imageView)
                .size(new int[]{400, 400})
                .build());
    }

    private void download(FloorPlanPicture picture, File file, ImageView imageView) {
        imageView.setImageDrawable(null);
        // A one-element array lets the callback reach the task returned by the same call that
        // creates it.
        final OSSAsyncTask[] self = new OSSAsyncTask[1];
        self[0] = OssService.getInstance().asyncGetImage(picture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
            @Override
            public void onSuccess(String path) {
                // Success switches to the UI thread, so mTasks and the ImageView are only touched
                // there.
                mActivity.runOnUiThread(() -> {
                    mTasks.remove(self[0]);
                    // the row may show another picture by now
                    if (!mStopped && !mActivity.isDestroyed()
                            && picture.getSaveFileName().equals(imageView.getTag(R.id.imageloader_uri))) {
                        showFile(file, imageView);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // Failures are only logged; the task stays in mTasks until stopGet clears it.
                KLog.e("onFailure: " + message);
            }

            @Override
            public void onFileNotFound() {
                KLog.e("onFileNotFound: " + picture.getDownloadName());
            }
        });
        // A null task is not tracked.
        if (self[0] != null) {
            mTasks.add(self[0]);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        CheckView checkView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            checkView = itemView.findViewById(R.id.checkview);
        }
    }
}
