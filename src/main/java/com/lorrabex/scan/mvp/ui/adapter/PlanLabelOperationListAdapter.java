/*
 * Shows a project's image rows. While a row's theta is loading, it shows a blank placeholder with
 * a spinner. Otherwise it shows its picture, scene name and file name. The picture comes from a
 * local file first, then stored thumbnail bytes, and last a download through OssService that
 * writes the result back to the row and to ThetaDao. Partial binds carrying string payloads update
 * only the progress bar and its percentage text. The click listeners must be set before the user
 * taps, setActivity supplies the context for download toasts, and unDispose stops pending
 * downloads.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PlanLabelOperationListAdapter extends RecyclerView.Adapter<PlanLabelOperationListAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnCheckedChangedListener mOnCheckedChangedListener;
    private SimpleTarget mTarget;
    private FactoryProject mWorkingProject;
    List<ImageRow> mList;
    Context context;
    private ImageLoader mImageLoader;
    /**
     * Created on the first download and reused for every later one.
     */
    ThetaDao mThetaDao;
    private Activity mActivity;
    private String mHeadImgName;
    /**
     * Holds the download subscriptions. unDispose sets it to null and addDispose recreates it, so
     * downloads can start again after a clear.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public PlanLabelOperationListAdapter(Context context, List<ImageRow> list, FactoryProject workingProject, ImageLoader imageLoader) {
        this.context = context;
        mImageLoader = imageLoader;
        mList = list;
        mWorkingProject = workingProject;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_operation_list, parent, false);

        return new ViewHolder(view);
    }
    public void setActivity(Activity activity){
        mActivity = activity;
    }
    public void setHeadImg(String headImg){
        mHeadImgName = headImg;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // The row object is stored as the view's tag so a finished download can check whether the
        // view is still showing that row.
        holder.mImageView.setTag(R.id.imageView, mList.get(position));
        // A loading row hides every control except the spinner.
        if (mList.get(position).isLoadingTheta()) {
            builder.resources(R.drawable.border_white);
            mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
            holder.okImg.setVisibility(View.GONE);
            holder.hasTagImg.setVisibility(View.GONE);
            holder.tvSceneName.setVisibility(View.GONE);
            holder.tvImgName.setVisibility(View.GONE);
            holder.tvHeight.setVisibility(View.GONE);
            holder.btnMarkImg.setVisibility(View.GONE);
            holder.btnPreviewImg.setVisibility(View.GONE);
            holder.btnDeleteImg.setVisibility(View.GONE);
            holder.btnContinueImg.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.btnNote.setVisibility(View.GONE);
        } else {
            // Holders are recycled between loading and loaded rows, so each control a loading bind
            // hides or shows is set again here.
            holder.tvSceneName.setHint("");
            holder.btnDeleteImg.setVisibility(View.GONE);
            holder.btnContinueImg.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            // The file path wins over the thumbnail bytes, so a row that has both shows the file.
            // A row with neither and an empty download name loads nothing.
            if (mList.get(position).getFilePath() != null) {
                builder.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
            } else if (mList.get(position).getThumbnail() != null) {
                builder.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
            } else if (!TextUtils.isEmpty(mList.get(position).getDownloadName())) {
                // A download starts from the bind itself, so each bind of a row whose image is not
                // yet local calls downloadImg again.
                downloadImg(String.valueOf(mList.get(position).getProjectUid()), position, holder.mImageView, holder.mProgressBar, builder);
            }

            // The position captured here is the one at bind time, and both click listeners must
            // already be set when the user taps.
            holder.mImageView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.mImageView, position);
            });
            holder.mImageView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.mImageView, position);
                return true;
            });
            holder.btnPreviewImg.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
            });
            // A long press on preview reports the same click event as a tap.
            holder.btnPreviewImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
                return true;
            });

            // The ok marker's enabled state follows whether the row has been uploaded.
            holder.okImg.setEnabled(mList.get(position).getIsOssUpdate());
            holder.okImg.setVisibility(View.VISIBLE);
            holder.hasTagImg.setVisibility(View.GONE);
            holder.btnMarkImg.setVisibility(View.GONE);
            holder.btnPreviewImg.setVisibility(View.VISIBLE);
            holder.btnNote.setVisibility(View.INVISIBLE);
            holder.tvSceneName.setVisibility(View.VISIBLE);
            if (mList.get(position).getSceneName() != null) {
                holder.tvSceneName.setText(mList.get(position).getSceneName());
            } else {
                holder.tvSceneName.setText(R.string.empty);
            }
            holder.tvImgName.setVisibility(View.VISIBLE);
            if (mList.get(position).getFileName() != null) {
                holder.tvImgName.setText(mList.get(position).getFileName());
            } else {
                holder.tvImgName.setText(R.string.empty);
            }
            holder.tvHeight.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String mString = (String) payloads.get(0);
            if (mString.equals("getThetaProgress")) {
                KLog.e("robin test getThetaProgress");
                holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
            } else if (mString.equals("uploadThetaProgress")) {
                KLog.e("robin test uploadThetaProgress:"+  mList.get(position).getUploadProgress());
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // For example, an upload progress of 42 is shown as 42%.
                String mProgress = mList.get(position).getUploadProgress() + "%";
                holder.tvProgress.setText(mProgress);
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            } else if (mString.equals("uploadThetaStart")) {
                KLog.e("robin test uploadThetaStart");
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // The text starts at 0% whatever the stored upload progress is.
                holder.tvProgress.setText("0%");
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSceneName, tvImgName, tvHeight;
        ImageView okImg, hasTagImg, btnMarkImg, btnPreviewImg, btnContinueImg, btnDeleteImg, mImageView;
        Button btnNote;
        ProgressBar mProgressBar;
        TextView tvProgress;

        ViewHolder(View view) {
            super(view);
            tvSceneName = view.findViewById(R.id.tv_scene_name);
            tvImgName = view.findViewById(R.id.tv_img_name);
            tvHeight = view.findViewById(R.id.tv_height);
            okImg = view.findViewById(R.id.is_ok);
            hasTagImg = view.findViewById(R.id.has_tag);
            btnMarkImg = view.findViewById(R.id.btn_mark);
            mProgressBar = view.findViewById(R.id.thumb_progress_bar);
            tvProgress = view.findViewById(R.id.tv_progress);
            btnContinueImg = view.findViewById(R.id.btn_continue);
            mImageView = view.findViewById(R.id.imageView);
            btnDeleteImg = view.findViewById(R.id.btn_delete);
            btnPreviewImg = view.findViewById(R.id.btn_preview);
            btnNote = view.findViewById(R.id.btn_note);
        }
    }


    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
    /**
     * Fetches a row's file from OSS into the project's thetas folder, then either shows a toast
     * for the failure or displays the file. The callback outcome travels downstream as a string:
     * the file path on success, or the markers fail or notFound. The spinner passed in is shown at
     * once and hidden once a result arrives.
     */
    private void downloadImg(String projectUid, int position, ImageView imageView, ProgressBar progressBar, GlideImageConfig.Buidler builder) {
        if (mThetaDao == null) {
            mThetaDao = new ThetaDao();
        }
        progressBar.setVisibility(View.VISIBLE);
        ImageRow row = mList.get(position);
        // The target path is built from the project uid and the original file name under a thetas
        // folder, which createFolder makes first.
        File file = new File(GetFileImg.PROJECT_PATH + projectUid + "/thetas/" + mList.get(position).getOriginalFileName());
        GetFileImg.createFolder(projectUid, "thetas");
        // syncGetFile runs on the io scheduler because the subscribeOn call below applies to this
        // create block.
        Observable ossDownload = Observable.create(emitter -> {
            OssService.getInstance().syncGetFile(row.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    // The row is updated before it is persisted, so the stored theta holds the new
                    // file path and is no longer marked as loading.
                    row.setIsLoadingTheta(false);
                    row.setFilePath(filePath);
                    mThetaDao.updateTheta(row);
                    PicUtils.refreshSystemPhotos(context.getApplicationContext(), file, row.getOriginalFileName());
                    emitter.onNext(filePath);
                }

                @Override
                public void onFailure(String string) {
                    KLog.e("onFailure:" + string);
                    emitter.onNext("fail");
                }

                @Override
                public void onFileNotFound() {
                    emitter.onNext("notFound");
                }
            });
        });
        // The result is handled on the main thread because it shows toasts and touches views.
        addDispose(ossDownload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            String result = (String) data;
            if (result.equals("fail")) {
                Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "下载失败", Toast.LENGTH_LONG).show();
            } else if (result.equals("notFound")) {
                Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "未找到", Toast.LENGTH_LONG).show();
            } else {
                // The row's image is loaded into the ImageView captured at call time, only if that
                // view is still bound to this row.
                if (imageView.getTag(R.id.imageView) == row) {
                    mImageLoader.loadImage(context, builder.file(new File(result)).imageView(imageView).build());
                }
            }
            // The error branch below shows a toast but leaves the spinner visible.
            progressBar.setVisibility(View.GONE);
        }, throwable -> {
            KLog.e(throwable);
            Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "下载出错", Toast.LENGTH_LONG).show();
        }));
    }
    private void addDispose(Disposable disposable) {
        // The composite is rebuilt here after unDispose has set it to null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * clear disposes the pending downloads so their handlers no longer run and touch views.
     * Setting the field to null makes the next addDispose build a new composite.
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }
}
