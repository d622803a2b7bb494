/*
 * Lists a project's ImageRow items in a RecyclerView, loading each image from a local file,
 * thumbnail bytes or an OSS download. A full bind sets the row's badges, texts, buttons and click
 * routing; payload binds, named by string, update only the progress bar and percent text while a
 * fetch or upload runs. Downloads run on an RxJava io thread, save the new file path through
 * ThetaDao, and return to the main thread, where the ImageRow stored as the view's tag decides
 * whether the result still belongs to that view. Pending downloads are held in a
 * CompositeDisposable that unDispose clears.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class CompositionListAdapter extends RecyclerView.Adapter<CompositionListAdapter.ViewHolder> {

    Context context;

    /**
     * Collects every download subscription so unDispose can cancel them together; it is null after
     * unDispose until addDispose makes a new one.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    ThetaDao mThetaDao;

    private ImageLoader mImageLoader;
    /**
     * The caller's list reference is kept rather than copied, so changes there show on the next
     * bind after a notify call.
     */
    List<ImageRow> mList;
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be set before the user taps a bound row, since the click lambdas call it directly; it
     * also receives long clicks on the delete, preview and continue buttons.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Must be set before a long click on the image or the scene name, the only two views routed
     * here.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    private FactoryProject mWorkingProject;

    public CompositionListAdapter(Context context, List<ImageRow> list, FactoryProject providedProject, ImageLoader loader) {
        this.context = context;
        this.mImageLoader = loader;
        this.mList = list;
        this.mWorkingProject = providedProject;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_composition_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Needed before any download reports back, because every toast in downloadImg uses this
     * Activity.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A fresh builder is made for each bind, so a source set for one row is not carried into
        // another.
        final GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // The row's own ImageRow becomes the tag; downloadImg compares against it by identity to
        // learn whether this view still shows that item.
        holder.mImageView.setTag(R.id.imageView, mList.get(position));
        // While the item is being fetched, only the placeholder and the progress bar are shown,
        // and every text and button is hidden.
        if (mList.get(position).isLoadingTheta()) {
            builder.resources(R.drawable.border_white);
            mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                    .build());
            holder.okImg.setVisibility(View.GONE);
            holder.tvImgName.setVisibility(View.GONE);
            holder.btnPreviewImg.setVisibility(View.GONE);
            holder.btnDeleteImg.setVisibility(View.GONE);
            holder.btnContinueImg.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvSceneName.setVisibility(View.GONE);
        } else {
            // Continue button only on the first item not yet uploaded to OSS
            if (!mList.get(position).getIsOssUpdate() && (position == 0 || mList.get(position - 1).getIsOssUpdate())) {
                // For upload flags [true, true, false, false] only index 2 shows it; when index 0
                // is not uploaded it shows there, as there is no earlier row to check.
                holder.btnContinueImg.setVisibility(View.VISIBLE);
            } else {
                holder.btnContinueImg.setVisibility(View.GONE);
            }
            // A full bind hides the bar and the percent text; the upload payloads below show them
            // again.
            holder.mProgressBar.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            // Sources are tried as file path, then thumbnail bytes, then a download when a
            // download name is set; the project uid, not a name, picks the folder.
            if (mList.get(position).getFilePath() != null) {
                builder.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                        .build());
            } else if (mList.get(position).getThumbnail() != null) {
                builder.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView)
                        .build());
            } else if (!TextUtils.isEmpty(mList.get(position).getDownloadName())) {
                downloadImg(String.valueOf(mList.get(position).getProjectUid()), position, holder.mImageView, holder.mProgressBar, builder);
            }

            // Each listener captures this bind's position; the image and scene name send long
            // clicks to the long-click listener, while the three buttons send both short and long
            // clicks to onItemClick and return true to consume the long press.
            holder.mImageView.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.mImageView, position);
            });
            holder.mImageView.setOnLongClickListener(view -> {
                mOnItemLongClickListener.onItemLongClick(holder.mImageView, position);
                return true;
            });

            holder.btnDeleteImg.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnDeleteImg, position);
            });
            holder.btnDeleteImg.setOnLongClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnDeleteImg, position);
                return true;
            });
            holder.btnPreviewImg.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
            });
            holder.btnPreviewImg.setOnLongClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
                return true;
            });
            holder.btnContinueImg.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
            });
            holder.btnContinueImg.setOnLongClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
                return true;
            });
            holder.tvSceneName.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.tvSceneName, position);
            });
            holder.tvSceneName.setOnLongClickListener(view -> {
                mOnItemLongClickListener.onItemLongClick(holder.tvSceneName, position);
                return true;
            });

            // The badge stays visible in both cases, and its enabled state carries the OSS upload
            // flag.
            holder.okImg.setEnabled(mList.get(position).getIsOssUpdate());
            holder.okImg.setVisibility(View.VISIBLE);
            holder.btnPreviewImg.setVisibility(View.GONE);
            holder.btnDeleteImg.setVisibility(View.VISIBLE);
            holder.tvImgName.setVisibility(View.VISIBLE);
            // A null name shows the empty string resource, so text left from an earlier bind of
            // this view is replaced.
            if (mList.get(position).getFileName() != null) {
                holder.tvImgName.setText(mList.get(position).getFileName());
            } else {
                holder.tvImgName.setText(R.string.empty);
            }

            holder.tvSceneName.setVisibility(View.VISIBLE);
            if (mList.get(position).getSceneName() != null) {
                holder.tvSceneName.setText(mList.get(position).getSceneName());
            } else {
                holder.tvSceneName.setText(R.string.empty);
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be a String; an unrecognized string changes
        // nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            if (payload.equals("getThetaProgress")) {
                KLog.e("jordan test getThetaProgress");
                // Fetch progress moves only the bar, which the full bind already showed for rows
                // still loading.
                holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
            } else if (payload.equals("uploadThetaProgress")) {
                KLog.e("jordan test uploadThetaProgress:" + mList.get(position).getUploadProgress());
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // An upload progress of 42 becomes the text "42%".
                String str = String.valueOf(mList.get(position).getUploadProgress()) + "%";
                holder.tvProgress.setText(str);
                // The first upload update after a full bind shows the bar and percent text and
                // hides the continue button; later updates skip this because the bar is already
                // visible.
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            } else if (payload.equals("uploadThetaStart")) {
                KLog.e("jordan test uploadThetaStart");
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // Start sets the text to 0% while the bar takes the item's current upload
                // progress.
                holder.tvProgress.setText("0%");
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView okImg;
        TextView tvImgName;
        ImageView btnDeleteImg;
        ImageView btnPreviewImg;
        ImageView btnContinueImg;
        TextView tvSceneName;
        ProgressBar mProgressBar;
        TextView tvProgress;

        ViewHolder(View itemView) {
            super(itemView);
            this.tvImgName = itemView.findViewById(R.id.tv_img_name);
            this.okImg = itemView.findViewById(R.id.is_ok);
            this.mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);
            this.tvProgress = itemView.findViewById(R.id.tv_progress);
            this.btnContinueImg = itemView.findViewById(R.id.btn_continue);
            mImageView = itemView.findViewById(R.id.imageView);
            this.btnDeleteImg = itemView.findViewById(R.id.btn_delete);
            this.btnPreviewImg = itemView.findViewById(R.id.btn_preview);
            this.tvSceneName = itemView.findViewById(R.id.tv_scene_name);
        }
    }

    private void downloadImg(String projectName, final int position, final ImageView imageView, final ProgressBar progressBar, final GlideImageConfig.Buidler builder) {
        if (mThetaDao == null) {
            mThetaDao = new ThetaDao();
        }
        final ImageRow item = mList.get(position);
        // The bar is shown before the download starts and is hidden only when the result arrives
        // for the same row.
        progressBar.setVisibility(View.VISIBLE);
        // With project uid 7 and file "x.jpg" this is GetFileImg.PROJECT_PATH + "7/thetas/x.jpg";
        // there is no existence check here, but after a success the item's file path is set, so
        // later binds load the file instead.
        final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + mList.get(position).getOriginalFileName());
        GetFileImg.createFolder(projectName, "thetas");
        addDispose(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The item is captured at bind time, so the update goes to that item even if the list
            // changes before the download ends.
            OssService.getInstance().syncGetFile(item.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                @Override
                public void onSuccess(final String filePath) {
                    // Clearing the loading flag and storing the path on the shared item, then
                    // saving it through ThetaDao, makes later binds take the file-path branch.
                    item.setIsLoadingTheta(false);
                    item.setFilePath(filePath);
                    mThetaDao.updateTheta(item);
                    PicUtils.refreshSystemPhotos(context.getApplicationContext(), file, item.getOriginalFileName());
                    emitter.onNext(filePath);
                }

                @Override
                public void onFailure(String message) {
                    KLog.e("onFailure:" + message);
                    // Failures travel on the same stream as the strings "fail" and "notFound", so
                    // the subscriber tells them apart from a path by value.
                    emitter.onNext("fail");
                }

                @Override
                public void onFileNotFound() {
                    emitter.onNext("notFound");
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            String path = result;
            // An identity check against the tag set at bind time, false once the view has been
            // bound to another item.
            boolean sameRow = imageView.getTag(R.id.imageView) == item;
            if (path.equals("fail")) {
                // Failure toasts are shown whether or not the view still shows this item; only the
                // image load and hiding the bar depend on sameRow.
                Toast.makeText(mActivity, "图片：" + item.getOriginalFileName() + "下载失败", Toast.LENGTH_LONG).show();
            } else if (path.equals("notFound")) {
                Toast.makeText(mActivity, "图片：" + item.getOriginalFileName() + "未找到", Toast.LENGTH_LONG).show();
            } else if (sameRow) {
                mImageLoader.loadImage(context, builder.file(new File(path)).imageView(imageView).build());
            }
            if (sameRow) {
                progressBar.setVisibility(View.GONE);
            }
        }, throwable -> {
            // An error on the stream is logged and shown as a toast; the progress bar is not
            // hidden on this path.
            KLog.e(throwable);
            Toast.makeText(mActivity, "图片：" + item.getOriginalFileName() + "下载出错", Toast.LENGTH_LONG).show();
        }));
    }

    /**
     * Recreates the container when unDispose has set it to null, so downloads started after
     * unDispose are still tracked.
     */
    private void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every tracked download subscription, so their results no longer reach the views; a
     * later download starts a new container.
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
