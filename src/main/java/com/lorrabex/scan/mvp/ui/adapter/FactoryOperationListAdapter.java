/*
 * Binds a list of ImageRow records to item cards in a RecyclerView. Each card draws its picture
 * from a local file, an in-memory thumbnail, or a download through OssService, and shows the tag,
 * mark, note and height controls only when the working project is of the master type. A full bind
 * goes through onBindViewHolder(holder, position), while fetch and upload progress arrive as
 * string payloads that touch only the progress bar, the percent text and the continue button. Taps
 * and long presses are handed to listeners the caller sets. A download writes its file path back
 * into the shared row, stores it through ThetaDao and reloads the picture on the main thread, and
 * its subscription is held in a CompositeDisposable that unDispose cancels.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.annotation.SuppressLint;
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
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
import com.bumptech.glide.Glide;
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

public class FactoryOperationListAdapter extends RecyclerView.Adapter<FactoryOperationListAdapter.ViewHolder> {

    /**
     * Holds each card's child views, looked up once when the card is inflated, so that binds,
     * which run again each time a card is recycled, do not call findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSceneName;
        TextView tvImgName;
        TextView tvHeight;
        ImageView btnDeleteImg;
        ImageView btnMarkImg;
        ImageView btnContinueImg;
        ImageView hasTagImg;
        ImageView okImg;
        ImageView mImageView;
        ImageView btnPreviewImg;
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

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the exact child view that was touched along with the bound position, so one
         * listener can tell the image, scene name and each button apart by comparing the view.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked, int position);
    }

    Context context;

    /**
     * Kept by reference as passed in, with no copy made, so changes the caller makes to this list
     * are what later binds and getItemCount see.
     */
    List<ImageRow> mList;
    private ImageLoader mImageLoader;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnCheckedChangedListener mOnCheckedChangedListener;

    /**
     * Its project type, compared with the ordinal of PROJECT_TYPE_MASTER, decides whether the
     * master-only controls are shown on every card.
     */
    private FactoryProject mWorkingProject;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    ThetaDao mThetaDao;

    /**
     * A row whose save file name equals this value has its tag icon enabled even when the row
     * itself has no tag.
     */
    private String mHeadImgName;

    /**
     * The download toasts in downloadImg are shown with this activity as their context.
     */
    private Activity mActivity;

    public FactoryOperationListAdapter(Context context, List<ImageRow> imageRows, FactoryProject workingProject, ImageLoader imageLoader) {
        this.context = context;
        mImageLoader = imageLoader;
        this.mList = imageRows;
        this.mWorkingProject = workingProject;
    }


    @NonNull
    @Override
    public FactoryOperationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params come from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_operation_list, parent, false);

        return new ViewHolder(view);
    }

    private SimpleTarget mTarget;

    /**
     * Cancels the Glide request held by mTarget and drops the reference, so calling it again does
     * nothing.
     */
    public void stopGet() {
        if (mTarget != null) {
            Glide.clear(mTarget);
            mTarget = null;
        }
    }


    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setHeadImg(String headImgName) {
        mHeadImgName = headImgName;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A fresh builder for each bind; one image source is set on it before it goes to the
        // loader, and downloadImg reuses it for the downloaded file.
        final GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // Tags the progress bar with the row now bound, so a download that finishes later can
        // check by identity whether this card still shows that row.
        holder.mProgressBar.setTag(mList.get(position));

        // A row that is still loading gets only the placeholder drawable and a visible progress
        // bar; every label and button is hidden.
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


            // Continue is shown only on the first row not yet uploaded that follows an uploaded
            // row or starts the list; with upload flags true, true, false, false only position 2
            // shows it.
            if (!mList.get(position).getIsOssUpdate() && (position == 0 || mList.get(position - 1).getIsOssUpdate())) {
                holder.btnContinueImg.setVisibility(View.VISIBLE);
            } else {
                holder.btnContinueImg.setVisibility(View.GONE);
            }


            // Hidden here on every normal bind; downloadImg makes it visible again when this card
            // has to fetch its picture.
            holder.mProgressBar.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            // Source order is local file path, then thumbnail bytes, then a download; a row with
            // none of these and no download name loads nothing.
            if (mList.get(position).getFilePath() != null) {

                builder.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, builder
                        .imageView(holder.mImageView).build());
            } else if (mList.get(position).getThumbnail() != null) {
                builder.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, builder
                        .imageView(holder.mImageView).build());
            } else {
                if (!TextUtils.isEmpty(mList.get(position).getDownloadName())) {
                    downloadImg(String.valueOf(mList.get(position).getProjectUid()), position,
                            holder.mImageView, holder.mProgressBar, builder);
                }

            }

            // Short presses on the image, scene name and every button go to the item click
            // listener with the pressed view.
            holder.mImageView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.mImageView, position);
            });
            // Returning true consumes the long press so a click is not also delivered after it.
            holder.mImageView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.mImageView, position);

                return true;
            });

            holder.btnMarkImg.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnMarkImg, position);
            });
            // Long presses on the mark, delete, preview and continue buttons go to the item click
            // listener too, so they act the same as a short press.
            holder.btnMarkImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnMarkImg, position);
                return true;
            });

            holder.btnDeleteImg.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnDeleteImg, position);
            });
            holder.btnDeleteImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnDeleteImg, position);
                return true;
            });

            holder.btnPreviewImg.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
            });
            holder.btnPreviewImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnPreviewImg, position);
                return true;
            });

            holder.tvSceneName.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.tvSceneName, position);
            });

            // Long presses on the scene name and the note button, like the image, go to the long
            // click listener instead.
            holder.tvSceneName.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.tvSceneName, position);

                return true;
            });

            holder.btnContinueImg.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
            });
            holder.btnContinueImg.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnContinueImg, position);
                return true;
            });

            holder.btnNote.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.btnNote, position);
            });
            holder.btnNote.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder.btnNote, position);
                return true;
            });

            // The ok icon is always shown, and its enabled state carries the row's upload flag.
            holder.okImg.setEnabled(mList.get(position).getIsOssUpdate());
            holder.okImg.setVisibility(View.VISIBLE);
            // Tag and mark appear only for master projects; the tag icon is enabled when the row
            // has a tag or is the head image named in setHeadImg.
            if (mWorkingProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                holder.hasTagImg.setEnabled(mList.get(position).getHasTag() ||
                        mList.get(position).getSaveFileName().equals(mHeadImgName));
                holder.hasTagImg.setVisibility(View.VISIBLE);
                holder.btnMarkImg.setVisibility(View.VISIBLE);
            } else {
                holder.hasTagImg.setVisibility(View.GONE);
                holder.btnMarkImg.setVisibility(View.GONE);
            }


            holder.btnPreviewImg.setVisibility(View.VISIBLE);
            holder.btnDeleteImg.setVisibility(View.VISIBLE);


            if (mWorkingProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                // A note swaps the button to the filled background and shows the note text;
                // without one the plain background and the empty string resource are used.
                if (mList.get(position).getNote() != null) {
                    holder.btnNote.setBackgroundResource(R.drawable.bg_note_img);
                    holder.btnNote.setText(mList.get(position).getNote());
                } else {
                    holder.btnNote.setBackgroundResource(R.drawable.note_img);
                    holder.btnNote.setText(R.string.empty);
                }
                holder.btnNote.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the note button still takes its space in the layout for
                // non-master projects.
                holder.btnNote.setVisibility(View.INVISIBLE);
            }


            holder.tvSceneName.setVisibility(View.VISIBLE);
            // A null scene name or file name is shown as the empty string resource, so a recycled
            // card never keeps text from its earlier row.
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
            // Height shows only for master projects with a non-null height; outside that case the
            // label is removed from the layout.
            if (mWorkingProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() && mList.get(position).getHeight() != null) {
                // Only the exact strings "1500" and "1700" are replaced, with the indoor and
                // outdoor string resources; any other value such as "1600" is shown as is.
                if (mList.get(position).getHeight().equals("1500")) {
                    holder.tvHeight.setText(R.string.indoor);
                } else if (mList.get(position).getHeight().equals("1700")) {
                    holder.tvHeight.setText(R.string.outdoor);
                } else {
                    holder.tvHeight.setText(mList.get(position).getHeight());
                }
                holder.tvHeight.setVisibility(View.VISIBLE);
            } else {
                holder.tvHeight.setVisibility(View.GONE);
            }


        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> payloads) {

        // With no payload the full bind runs; otherwise only the progress views are refreshed,
        // which avoids reloading the image.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read and it must be a String; a string other than the
            // three names below changes nothing.
            String type = (String) payloads.get(0);
            if (type.equals("getThetaProgress")) {
                KLog.e("morgan test getThetaProgress");
                // The fetch progress moves only the bar and does not change the bar's visibility
                // or the percent text.
                holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
            } else if (type.equals("uploadThetaProgress")) {
                KLog.e("morgan test uploadThetaProgress:" + mList.get(position).getUploadProgress());
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // The upload percentage is shown as a whole number with a percent sign, e.g. an
                // upload progress of 42 becomes "42%".
                String progress = mList.get(position).getUploadProgress() + "%";
                holder.tvProgress.setText(progress);
                // The first progress update after a full bind reveals the bar and text and hides
                // continue; later updates find the bar visible and skip this.
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            } else if (type.equals("uploadThetaStart")) {
                KLog.e("morgan test uploadThetaStart");
                holder.mProgressBar.setProgress(mList.get(position).getUploadProgress());
                // Upload start always shows "0%" text, while the bar takes whatever upload
                // progress the row holds.
                holder.tvProgress.setText("0%");
                if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.btnContinueImg.setVisibility(View.GONE);
                }
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.mOnCheckedChangedListener = onCheckedChangedListener;
    }

    @SuppressLint("CheckResult")
    private void downloadImg(String projectUid, int position, ImageView mImageView, ProgressBar mProgressBar, GlideImageConfig.Buidler builder) {
        // The DAO is created on first use and kept for later downloads.
        if (mThetaDao == null)
            mThetaDao = new ThetaDao();
        // The row object is captured now, so the callbacks update this same object even if the
        // card is later rebound to another position.
        final ImageRow row = mList.get(position);
        mProgressBar.setVisibility(View.VISIBLE);

        // The target path is PROJECT_PATH + uid + "/thetas/" + original name; for uid 7 and a.jpg
        // it ends in "7/thetas/a.jpg".
        File mFile = new File(GetFileImg.PROJECT_PATH + projectUid + "/thetas/" + mList.get(position).getOriginalFileName());
        // The folder is created before the download starts, so the download has a directory to
        // write the file into.
        GetFileImg.createFolder(projectUid, "thetas");


        // syncGetFile runs on the io scheduler and its result is handled on the main thread; the
        // stream emits the file path on success, or "fail" or "notFound".
        addDispose(Observable.create(e -> OssService.getInstance().syncGetFile(row.getDownloadName(),
                mFile.getAbsolutePath(), new OSSDownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        // Clearing the loading flag and storing the path makes the next full bind
                        // load this row from the local file instead of downloading again.
                        row.setIsLoadingTheta(false);
                        row.setFilePath(filePath);
                        // Stores the updated row so the path is still there after the list is
                        // rebuilt.
                        mThetaDao.updateTheta(row);
                        // Passes the new file and its original name to
                        // PicUtils.refreshSystemPhotos using the application context.
                        PicUtils.refreshSystemPhotos(context.getApplicationContext(), mFile,
                                row.getOriginalFileName());
                        e.onNext(filePath);

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        KLog.e("onFailure:" + errorMsg);
                        // The error text is only logged; the subscriber sees the plain "fail"
                        // marker and shows a toast naming the file.
                        e.onNext("fail");
                    }

                    @Override
                    public void onFileNotFound() {
                        e.onNext("notFound");
                    }
                }

        )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(m -> {
            if (((String) m).equals("fail")) {
                Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "下载失败", Toast.LENGTH_LONG).show();
            } else if (((String) m).equals("notFound")) {
                Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "未找到", Toast.LENGTH_LONG).show();

            } else if (mProgressBar.getTag() == row) {
                // The picture is loaded only when the bar's tag is still this row, so a recycled
                // card is not given another row's picture.
                mImageLoader.loadImage(context, builder
                        .file(new File((String) m))
                        .imageView(mImageView).build());
            }

            // The bar is hidden after success, fail or not-found while the views still show this
            // row, but not in the error callback, so it stays visible if the stream errors.
            if (mProgressBar.getTag() == row) {
                mProgressBar.setVisibility(View.GONE);
            }
        }, e -> {
            // Stream errors are logged and reported with a toast; unlike success, fail and
            // not-found, the progress bar is not hidden here.
            KLog.e(e);
            Toast.makeText(mActivity, "图片：" + row.getOriginalFileName() + "下载出错", Toast.LENGTH_LONG).show();
        }));

    }


    /**
     * The container is created again if unDispose has nulled it, so downloads can still be tracked
     * after a cancel.
     */
    private void addDispose(Disposable disposable) {
        //保存 Disposable
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancels every download subscription still running and drops the container; a later
     * addDispose starts a fresh one.
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//取消所有正在执行的订阅
            mCompositeDisposable = null;
        }
    }
}
