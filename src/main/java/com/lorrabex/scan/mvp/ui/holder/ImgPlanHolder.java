/*
 * Shows one image in a multi-select grid and manages its selection mark. setData loads the picture
 * at 400 by 400, forwards taps and long presses to the shared ClickListener and, when long-press
 * selection is enabled, shows and sets a CheckView. Constructor state says whether selection mode
 * is on and which position to pre-check; the mark never shows at position 0.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.model.entity.ImgPlanEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/**
 * @描述: 多图选择
 */
public class ImgPlanHolder extends BaseHolder<ImgPlanEntity> {
    @BindView(R.id.img_name)
    ImageView planImg;
    @BindView(R.id.checkview)
    CheckView mCheckView;
    /**
     * Copied from the constructor for this holder alone; the long-press handler sets it only here,
     * and setData reads it to decide whether the mark shows.
     */
    private boolean isLongClick;
    private ClickListener mClickListener;
    private boolean isSetLong;
    private int longPosition;
    private Context context;
    private ImageLoader mImageLoader;

    public ImgPlanHolder(View itemView, Context context, ImageLoader mImageLoader, ClickListener mClickListener,
                         boolean isLongClick, int longPosition, boolean isSetLong) {
        super(itemView);
        this.context = context;
        this.mImageLoader = mImageLoader;
        this.mClickListener = mClickListener;
        this.isLongClick = isLongClick;
        this.longPosition = longPosition;
        this.isSetLong = isSetLong;
    }

    @Override
    public void setData(ImgPlanEntity imgPlanEntity, int position) {
        int[] imageSize = {400, 400};
        GlideImageConfig.Buidler builder = GlideImageConfig.builder();
        // Sources are tried in a fixed order, URL, non-zero resource id, file, bytes, so an entity
        // with both a URL and a file loads the URL; with none the bind throws.
        if (imgPlanEntity.getUrl() != null) {
            builder.url(imgPlanEntity.getUrl());
        } else if (imgPlanEntity.getImgId() != 0) {
            builder.imgId(imgPlanEntity.getImgId());
        } else if (imgPlanEntity.getFile() != null) {
            builder.file(imgPlanEntity.getFile());
        } else if (imgPlanEntity.getBytes() != null) {
            builder.bytes(imgPlanEntity.getBytes());
        } else {
            throw new IllegalStateException("沒有图片源");
        }
        mImageLoader.loadImage(context, builder.imageView(planImg).size(imageSize).build());
        planImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.click(position);
                // In selection mode a tap also flips the mark, after the listener has already been
                // told the position.
                if (isSetLong && isLongClick) {
                    toggleChecked();
                }
            }
        });
        if (isSetLong) {
            planImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (position != 0) {
                        isLongClick = true;
                        setCheckVisible(true);
                        mClickListener.longClick(position);
                    }
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the tap on release, which then finds isLongClick true and toggles
                    // the mark.
                    return false;
                }
            });
            if (isLongClick && position != 0) {
                setCheckVisible(true);
                // The pre-checked position is used once: resetting longPosition to -1 means a
                // later bind of the same position on this holder shows it unchecked.
                if (longPosition == position) {
                    mCheckView.setChecked(true);
                    longPosition = -1;
                } else {
                    mCheckView.setChecked(false);
                }
            } else {
                setCheckVisible(false);
            }
        } else {
            setCheckVisible(false);
        }
    }

    public void setCheckVisible(boolean visible) {
        mCheckView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Flips the CheckView; the holder keeps no copy of the state, and the next setData sets it
     * again.
     */
    public void toggleChecked() {
        if (!(mCheckView.isChecked())) {
            mCheckView.setChecked(true);
        } else {
            mCheckView.setChecked(false);
        }
    }
}
