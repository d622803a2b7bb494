/*
 * Binds image-plan rows in R.layout.img_plan_layout, handing every ImgPlanHolder the same context,
 * image loader, click listener and long-click settings that were given to the constructor.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.ui.holder.ImgPlanHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.List;

public class ImgPlanAdapter extends DefaultAdapter {

    private Context context;
    private ImageLoader mImageLoader;
    private ClickListener mClickListener;
    private boolean isLongClick;
    private int   longPosition;
    private boolean   isSetLong;



    /**
     * The long-click values are fixed here and passed unchanged to each holder created later; the
     * adapter has no method to change them.
     */
    public ImgPlanAdapter(List infos, Context context, ImageLoader imageLoader, ClickListener clickListener,
                          boolean isLongClick, int   longPosition,boolean   isSetLong) {
        super(infos);
        this.context=context;
        this.mImageLoader=imageLoader;
        this.mClickListener=clickListener;
        this.isLongClick=isLongClick;
        this.longPosition=longPosition;
        this.isSetLong=isSetLong;


    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new ImgPlanHolder(v,context,mImageLoader,mClickListener,isLongClick,longPosition,isSetLong);

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.img_plan_layout;
    }

    /**
     * Empties the current list in place, unlike the other adapters' clearData, which install a new
     * list; any code holding the same list object sees it emptied.
     */
    public void clearData() {
        mInfos.clear();
        notifyDataSetChanged();
    }

}
