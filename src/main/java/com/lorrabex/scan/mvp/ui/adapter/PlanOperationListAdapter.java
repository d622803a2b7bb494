/*
 * Binds a list of ImageRow photo entries into item_factory_operation_list cards. Each card shows
 * the picture, its upload and tag state, the scene and file names, and action buttons whose clicks
 * go to the registered listeners along with the row position. A row that is still fetching its
 * panorama shows only a placeholder and a progress bar. Other rows load their picture from a local
 * file or thumbnail bytes, or else start a background OssService download that saves the file,
 * stores the row through ThetaDao and then shows it. Progress updates arrive as string payloads
 * through notifyItemChanged and change only the progress views, while download subscriptions
 * collect in a CompositeDisposable that unDispose cancels.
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

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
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

public class PlanOperationListAdapter extends RecyclerView.Adapter<PlanOperationListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private String mHeadImgName;
    /**
     * Holds every download subscription made by downloadImg. unDispose clears it and sets it to
     * null, and addDispose creates a new one on the next download, so the adapter keeps working
     * after being disposed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The caller's list object itself is kept, so the owner's edits to it show after the matching
     * notify call. Every bind and payload handler reads it by adapter position.
     */
    List<ImageRow> mList;
    private ImageLoader mImageLoader;
    /**
     * Its project type decides whether the note button is shown. It is read on every bind of a row
     * that is not loading, so the constructor must receive a non-null project.
     */
    private FactoryProject mWorkingProject;
    /**
     * Created on the first download and reused for later ones.
     */
    ThetaDao mThetaDao;
    Context context;
    private Activity mActivity;

    public PlanOperationListAdapter(Context context, List<ImageRow> list, FactoryProject workingProject, ImageLoader imageLoader) {
        this.context = context;
        mImageLoader = imageLoader;
        mList = list;
        mWorkingProject = workingProject;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factory_operation_list, parent, false);

        return new ViewHolder(itemView);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }


    public void setHeadImg(String  name) {
        mHeadImgName = name;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The full bind sets the visibility of every view on each call, because holders are
        // recycled and a view left visible by an earlier row would otherwise stay on screen.
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // Tags the image view with the row it now shows. When a download finishes, downloadImg
        // compares this tag so that a recycled view is not given another row's picture.
        holder.mImageView.setTag(R.id.imageView, mList.get(position));
        // In the loading state only the placeholder drawable and the progress bar are shown, and
        // no click listeners are attached.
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
            //如果当前数据没上传成功并且为第一个未上传的项
            if (!mList.get(position).getIsOssUpdate() && (position == 0 || mList.get(position - 1).getIsOssUpdate())) {
                // Only the row just before is checked. With upload flags [true, false, false],
                // only position 1 shows the button. With [false, true, false], positions 0 and 2
                // both show it.
                holder.btnContinueImg.setVisibility(View.VISIBLE);
            } else {
                holder.btnContinueImg.setVisibility(View.GONE);
            }
            // The progress views start hidden here, and the upload payloads below reveal them once
            // an upload begins.
            holder.mProgressBar.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            //判断照片的显示
            if (mList.get(position).getFilePath() != null) {
                // Picture sources are tried in order: the local file, then the thumbnail bytes,
                // then a download when a remote name exists. If none exists, no load is started.
                builder.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
            } else if (mList.get(position).getThumbnail() != null) {
                builder.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, builder.imageView(holder.mImageView).build());
            } else if (!TextUtils.isEmpty(mList.get(position).getDownloadName())) {
                //未下载到本地则开始下载照片并显示
                downloadImg(String.valueOf(mList.get(position).getProjectUid()), position, holder.mImageView, holder.mProgressBar, builder);
            }
            //点击事件
            holder.mImageView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.mImageView, position));
            holder.mImageView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.mImageView, position);
                return true;
            });
            // Long presses on the mark, delete, preview and continue buttons go to the click
            // listener, the same as a tap. The image, scene name and note instead go to the
            // long-click listener. Both listeners must be set before rows bind, because these
            // lambdas call them directly with the position captured at bind time.
            holder.btnMarkImg.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.btnMarkImg, position));
            holder.btnMarkImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnMarkImg, position);
                return true;
            });
            holder.btnDeleteImg.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.btnDeleteImg, position));
            holder.btnDeleteImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnDeleteImg, position);
                return true;
            });

            holder.btnPreviewImg.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.btnPreviewImg, position));
            holder.btnPreviewImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
                return true;
            });
            holder.tvSceneName.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.tvSceneName, position));
            holder.tvSceneName.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.tvSceneName, position);
                return true;
            });
            holder.btnContinueImg.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.btnContinueImg, position));
            holder.btnContinueImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
                return true;
            });
            holder.btnNote.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.btnNote, position));
            holder.btnNote.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.btnNote, position);
                return true;
            });
            // The tick stays visible on every loaded row, and only its enabled state follows the
            // upload flag.
            holder.okImg.setEnabled(mList.get(position).getIsOssUpdate());
            holder.okImg.setVisibility(View.VISIBLE);

            // A negative locationId means the row is untagged. For example, -1 shows the mark
            // button and disables the tag icon, while 0 or more hides the mark button and enables
            // the tag icon.
            holder.btnMarkImg.setVisibility(mList.get(position).getLocationId() >= 0 ? View.GONE : View.VISIBLE);
            holder.hasTagImg.setVisibility(View.VISIBLE);
            holder.hasTagImg.setEnabled(mList.get(position).getLocationId() >= 0);
            // Preview stays hidden in both states, and delete is offered on every loaded row.
            holder.btnPreviewImg.setVisibility(View.GONE);
            holder.btnDeleteImg.setVisibility(View.VISIBLE);
            // The project type is stored as an int and compared with the enum ordinal, so
            // reordering the ProjectType constants would change which projects show notes. Other
            // projects get INVISIBLE, which keeps the button's space in the layout.
            if (mWorkingProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                // A note switches the button to the filled background and shows the note text. A
                // null note restores the empty icon and blank text.
                if (mList.get(position).getNote() != null) {
                    holder.btnNote.setBackgroundResource(R.drawable.bg_note_img);
                    holder.btnNote.setText(mList.get(position).getNote());
                } else {
                    holder.btnNote.setBackgroundResource(R.drawable.note_img);
                    holder.btnNote.setText(R.string.empty);
                }
                holder.btnNote.setVisibility(View.VISIBLE);
            } else {
                holder.btnNote.setVisibility(View.INVISIBLE);
            }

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

    // notifyItemChanged(int)更新某一项时,最终会走这个方法
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was requested, so the call goes to the
        // two-argument bind. Otherwise only the first payload is read, cast to String, and an
        // unrecognized string changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String msg = (String) payloads.get(0);
            if (msg.equals("getThetaProgress")) {
                KLog.e("morgan test getThetaProgress");
                // Fetch progress moves only the bar, and the percentage text stays hidden.
                holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
            } else if (msg.equals("uploadThetaProgress")) {
                KLog.e("morgan test uploadThetaProgress:" + mList.get(position).getUploadProgress());
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // For example, upload progress 37 sets the bar to 37 and the text to "37%". The
                // visibility switch runs only while the bar is not yet visible, and it also hides
                // the continue button during the upload.
                String progress = mList.get(position).getUploadProgress() + "%";
                holder.tvProgress.setText(progress);
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            } else if (msg.equals("uploadThetaStart")) {
                KLog.e("morgan test uploadThetaStart");
                // The start payload shows a fixed "0%" text while the bar takes whatever upload
                // progress the row currently holds.
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                String p = "0%";
                holder.tvProgress.setText(p);
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mOnItemClickListener = mListener;
    }

    /**
     * 设置Item长按点击事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    // 点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 长按监听接口
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up each child view once by id when the holder is created, so binds do not repeat the
     * searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView okImg, hasTagImg, mImageView, btnMarkImg, btnDeleteImg, btnPreviewImg, btnContinueImg;
        TextView tvSceneName, tvImgName, tvHeight;
        ProgressBar mProgressBar;
        TextView tvProgress;
        Button btnNote;

        ViewHolder(View itemView) {
            super(itemView);
            tvSceneName = itemView.findViewById(R.id.tv_scene_name);
            tvImgName = itemView.findViewById(R.id.tv_img_name);
            tvHeight = itemView.findViewById(R.id.tv_height);
            okImg = itemView.findViewById(R.id.is_ok);
            hasTagImg = itemView.findViewById(R.id.has_tag);
            btnMarkImg = itemView.findViewById(R.id.btn_mark);
            mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            btnContinueImg = itemView.findViewById(R.id.btn_continue);
            mImageView = itemView.findViewById(R.id.imageView);
            btnDeleteImg = itemView.findViewById(R.id.btn_delete);
            btnPreviewImg = itemView.findViewById(R.id.btn_preview);
            btnNote = itemView.findViewById(R.id.btn_note);
        }
    }

    /**
     * Builds the target path under GetFileImg.PROJECT_PATH. For example, project uid 42 gives
     * PROJECT_PATH + "42/thetas/" followed by the row's original file name. It then creates that
     * folder, runs the OssService fetch on an io thread and handles the single result string on
     * the main thread. The row object is captured up front, so the result applies to that row even
     * if positions later shift.
     */
    private void downloadImg(String projectUid, int position, ImageView mImageView, ProgressBar mProgressBar, GlideImageConfig.Buidler builder) {
        if (mThetaDao == null) {
            mThetaDao = new ThetaDao();
        }
        // The bar is shown before the fetch and hidden when the result arrives, but only if the
        // view still shows this row.
        mProgressBar.setVisibility(View.VISIBLE);
        String path = GetFileImg.PROJECT_PATH + projectUid + "/thetas/";
        final ImageRow row = mList.get(position);
        final File file = new File(path + row.getOriginalFileName());
        GetFileImg.createFolder(projectUid, "thetas");
        // The callback turns each outcome into one emitted string: the saved path on success, or
        // "fail" or "notFound" otherwise. The subscriber tells them apart by comparing against
        // those two markers.
        Observable observable = Observable.create(emitter -> {
            OssService.getInstance().syncGetFile(row.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                        @Override
                        public void onSuccess(String message) {
                            // On success the row is marked loaded, given its local path and
                            // stored, and the system gallery is refreshed for the new file before
                            // the path is emitted.
                            row.setIsLoadingTheta(false);
                            row.setFilePath(message);
                            mThetaDao.updateTheta(row);
                            PicUtils.refreshSystemPhotos(context.getApplicationContext(), file, row.getOriginalFileName());
                            emitter.onNext(message);
                        }

                        @Override
                        public void onFailure(String message) {
                            KLog.e("onFailure:" + message);
                            emitter.onNext("fail");
                        }

                        @Override
                        public void onFileNotFound() {
                            emitter.onNext("notFound");
                        }
                    }
            );
        });
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                    String result = (String) o;
                    if (result.equals("fail")) {
                        Toast.makeText(MyAppclication.getInstance().getApplicationContext(),
                                "图片：" + row.getOriginalFileName() + "下载失败", Toast.LENGTH_LONG).show();
                    } else if (result.equals("notFound")) {
                        Toast.makeText(MyAppclication.getInstance().getApplicationContext(),
                                "图片：" + row.getOriginalFileName() + "未找到", Toast.LENGTH_LONG).show();
                    } else if (mImageView.getTag(R.id.imageView) == row) {
                        mImageLoader.loadImage(context, builder.file(new File(result)).imageView(mImageView).build());
                    }
                    // Runs after every emitted result, including "fail" and "notFound", so the bar
                    // is hidden in those cases as well.
                    if (mImageView.getTag(R.id.imageView) == row) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, (throwable -> {
                    KLog.e(throwable);
                    Toast.makeText(MyAppclication.getInstance().getApplicationContext(),
                            "图片：" + row.getOriginalFileName() + "下载出错", Toast.LENGTH_LONG).show();
                }));
        // Kept so that unDispose can cancel a download that is still running.
        addDispose(disposable);
    }

    private void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Clears the container and drops it, and a later download creates a new one through
     * addDispose.
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//取消所有正在执行的订阅
            mCompositeDisposable = null;
        }
    }
}
