/*
 * Shows image rows in a RecyclerView and draws each one from a saved file, stored thumbnail bytes,
 * or a server download, in that order of preference. A download is fetched as a bitmap through
 * Glide. A worker thread then writes it to disk and records it through the DAO, and the UI thread
 * shows it only if the view still carries the same position tag. The DAO, activity and
 * standing-position UUID come from setters and must be set before a row that has only a download
 * name is bound. Long-click mode and select-all are fixed at construction and decide the check
 * marks on each tile.
 */
package com.jalnevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.CheckView;
import com.lorrabex.scan.greendao.ThetaDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImgViewHolder>{
    private Context context;
    private List<ImageRow> imgList;
    private ImgListener imgListener;
    private ImageLoader mImageLoader;
    /**
     * View-type codes passed to the view holder to choose which child views it looks up.
     */
    private final int DATE_TYPE =  99;
    private final int IMG_TYPE = 98;
    private boolean isLongClick;
    /**
     * Position to check once in long-click mode; binding resets it to -1 after use.
     */
    private int longPosition = -1;
    private boolean allChoose ;
    private String  standingPositionUUID;
    /**
     * Glide target of the latest download, shared by every pending download's worker thread; each
     * new download replaces it.
     */
    private SimpleTarget   mTarget;
    private ThetaDao mThetaDao ;
    private Activity mActivity ;

    public ImageAdapter(Context context, List<ImageRow> imgList, ImgListener imgListener,boolean isLongClick,boolean allChoose,int longPosition,ImageLoader imageLoader){
        this.context = context;
        this.imgList = imgList;
        this.imgListener = imgListener;
        this.isLongClick = isLongClick;
        this.longPosition = longPosition;
        this.allChoose = allChoose;
        this.mImageLoader =imageLoader;
    }

    public void setDao(ThetaDao thetaDao) {
        mThetaDao = thetaDao;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setUUID(String uuid){
        standingPositionUUID = uuid ;

    }

    /**
     * Cancels the current Glide request and nulls the shared target, so any worker thread that
     * checks it afterwards skips saving or posting its image.
     */
    public void stopGet(){
        if (mTarget!=null){
            Glide.clear(mTarget);
            mTarget =  null ;
        }
    }


    /**
     * Tap callbacks; both receive the row and the adapter position at the moment of the tap.
     */
    public interface ImgListener {
        void imgItemClick(ImageRow imageRow,View view,int position);
        void imgItemLongClick(ImageRow imageRow,int position);
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_adapter_layout,parent,false);
        View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_date_layout,parent,false);
        if (viewType == DATE_TYPE){
            return new ImgViewHolder(tabView,DATE_TYPE);
        }else {
            return new ImgViewHolder(view,IMG_TYPE);
        }
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder holder, final int position) {
        // Every load asks for a 400 by 400 image.
        final int[] wh = {400, 400};
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        if (getItemViewType(position) == IMG_TYPE){
            // Tags the view with its position so an asynchronous download can tell whether the
            // view has since been rebound to another row.
            holder.imageView.setTag(R.id.device_img, position);
            if (imgList.get(position).getFilePath()!=null){
                final File file = new File(imgList.get(position).getFilePath());
                builder.file(file);
                mImageLoader.loadImage(context,builder.imageView(holder.imageView).size(wh).build());
            } else if (imgList.get(position).getThumbnail()!=null){
                byte[] bytes = imgList.get(position).getThumbnail();
                builder.bytes(bytes);
                mImageLoader.loadImage(context,builder.imageView(holder.imageView).size(wh).build());
            }else if (!imgList.get(position).getDownloadName().isEmpty()){
                downloadImg(position,holder.imageView,builder,wh);
            }
            // Setting the check mark both ways also resets recycled views that were checked for an
            // earlier row.
            if (allChoose){
                holder.checkview.setChecked(true);
            }else {
                holder.checkview.setChecked(false);
            }

            if (imgList.get(position).isUpload()){
                holder.okImg.setVisibility(View.VISIBLE);
            }else {
                holder.okImg.setVisibility(View.GONE);
            }

            // With longPosition 3, binding position 3 checks it and sets longPosition to -1, so
            // later rebinds of position 3 fall back to the allChoose state.
            if (isLongClick){
                holder.setCheckVisible(true);
                if (longPosition ==position ){
                    holder.checkview.setChecked(true);
                    longPosition = -1 ;
                }

            }else {
                holder.setCheckVisible(false);
            }
        }else {
            holder.dateText.setText(imgList.get(position).getCaptureDate());
        }

    }





    private void downloadImg( final int position,final ImageView imgV ,final GlideImageConfig.Buidler builder,final   int [] wh){
        // Rows stored for this standing position are read before the download, so saveDb later
        // updates the matching stored row rather than inserting a new one.
        final List<ImageRow> imgs  = mThetaDao.findLocationAllByUUID(standingPositionUUID);
        // Whether this file already exists decides between downloading the image and loading it
        // straight from disk.
        final File file = new File(GetFileImg.PROJECT_PATH + "/thetas/" + imgList.get(position).getOriginalFileName());
        if (!file.exists()){
            // The target goes into the shared field before the request starts, so stopGet can
            // cancel it.
            mTarget =   new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Glide calls onResourceReady on the main thread, so the disk write, database
                    // save and byte encoding are moved to a new thread, and only the final load is
                    // posted back.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Two checks let stopGet cut in between steps: one before saving, and
                            // one after saving but before posting the display.
                            if (mTarget!=null){
                                GetFileImg.saveBitmapToSD(resource, file.toString());
                                saveDb(position, file.toString(), imgs);
                                final byte[] bytes = ImageDispose.getBitmapByte(resource, 100) ;
                                if (mTarget!=null){
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the holder was rebound to another row during the
                                            // download, the tag no longer equals this position and
                                            // the image is not shown there.
                                            if (Integer.valueOf(position).equals(imgV.getTag(R.id.device_img))){
                                                mImageLoader.loadImage(context,builder.bytes(bytes).imageView(imgV).size(wh).build());
                                            }
                                        }
                                    });
                                }
                            }

                        }
                    }).start();
                }
            };
            Glide.with(context).load(BaseUrl.URL+"file/download/"+ imgList.get(position).getDownloadName( )).asBitmap().into(mTarget);

        }else{
            // When the file is already on disk, the row is still saved, so its path and upload
            // flag reach both the list and the database.
            mImageLoader.loadImage(context,builder.file(file).imageView(imgV).size(wh).build());
            saveDb(position,file.toString(),imgs);
        }
    }


    /**
     * Marks the in-memory row as stored at mFile and uploaded, tags it with the current
     * standing-position UUID, and then writes it through the DAO. It runs on the worker thread
     * after a download and on the UI thread when the file already exists.
     */
    private void saveDb(int position ,String mFile,List<ImageRow> imgs){
        imgList.get(position).setFilePath(mFile.toString());
        imgList.get(position).setUpload(true);
        imgList.get(position).setStandingPositionUUID(standingPositionUUID);
        // Reuses the id of the stored row with the same download name, turning the save into an
        // update.
        ImageRow existing = null;
        // Only the first match is used, and an empty list always leads to saveTheta.
        for (ImageRow img : imgs){
            if (imgList.get(position).getDownloadName().equals(img.getDownloadName())){
                existing = img;
                break;
            }
        }
        if (existing != null){
            imgList.get(position).setId(existing.getId());
            mThetaDao.uploadTheta(imgList.get(position));
        }else{
            mThetaDao.saveTheta(imgList.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return IMG_TYPE;
    }

    /**
     * Holds either the image tile views or the date text, depending on the view type given at
     * creation; the fields of the other type stay null.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView,okImg ;
        private TextView dateText ;
        private CheckView checkview;

        public ImgViewHolder(final View itemView, int viewType) {
            super(itemView);
            if (viewType == IMG_TYPE){
                imageView = (ImageView) itemView.findViewById(R.id.device_img);
                checkview = (CheckView) itemView.findViewById(R.id.checkview);
                checkview.setCountable(false);
                okImg = (ImageView) itemView.findViewById(R.id.ok_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at tap time, so the reported row follows the
                        // current list rather than the position at bind time.
                        imgListener.imgItemClick(imgList.get(getAdapterPosition()),itemView,getAdapterPosition());
                        if (isLongClick){
                            // In long-click mode a tap also flips the check mark after the
                            // listener has run.
                            toggleChecked();
                        }
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        imgListener.imgItemLongClick(imgList.get(getAdapterPosition()),getAdapterPosition());
                        // Returning true consumes the long press, so the click listener does not
                        // fire for it as well.
                        return true;
                    }
                });
            }else if(viewType ==DATE_TYPE){
               dateText = (TextView) itemView.findViewById(R.id.date_text);
            }

        }

        public void setCheckVisible(boolean a){
            checkview.setVisibility(a?View.VISIBLE:View.GONE);
        }

        public void toggleChecked(){
            if (!checkview.isChecked()){
                checkview.setChecked(true);
            }else {
                checkview.setChecked(false);
            }
        }
    }


}
