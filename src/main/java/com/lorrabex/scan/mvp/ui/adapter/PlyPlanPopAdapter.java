/*
 * Shows PlyMatrixBitmap entries in plan_faro_item rows through DefaultAdapter. While an entry is
 * downloading, its row shows only a progress bar; otherwise it shows the picture, a check box and
 * the file name. Taps on the check box and on the frame go to a PlyPopClickListener with the
 * position, and the backChoose flag picks the frame border. setContext and setListener must be
 * called before items bind, because Glide and the border drawables use the context and the taps
 * call the listener.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlyPlanPopAdapter extends DefaultAdapter {
    private Context context;
    private PlyPopClickListener mListener;

    public PlyPlanPopAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new PlyPlanPopHolder(v);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every item.
     */
    public void setData(List data){
        mInfos = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter displays, so edits to it need a notify call before
     * they appear.
     */
    public List<PlyMatrixBitmap> getData(){
        return mInfos;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void setListener(PlyPopClickListener listener){
        mListener = listener;
    }

    /**
     * Swaps in a new empty list rather than emptying the old one, so a list previously returned by
     * getData keeps its entries.
     */
    public void clearData(){
        mInfos = new ArrayList<PlyMatrixBitmap>();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.plan_faro_item;
    }

    public class PlyPlanPopHolder extends BaseHolder<PlyMatrixBitmap> {

        @BindView(R.id.cb_check)
        CheckBox checkBox;

        @BindView(R.id.iv_pic)
        ImageView imageView;

        @BindView(R.id.framelayout)
        RelativeLayout mFrameLayout;


        @BindView(R.id.tv_pic_name)
        TextView tvPicName;


        @BindView(R.id.progress)
        ProgressBar mProgressBar;

        public PlyPlanPopHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(PlyMatrixBitmap data, final int position) {
            // While isDowning is set, no image load or click listener is attached; only the
            // progress bar shows.
            if (data.isDowning) {
                mProgressBar.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                tvPicName.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                tvPicName.setVisibility(View.VISIBLE);
                Glide.with(context).load(new File(data.filePath)).into(imageView);
                // The check box state is set on every bind, because a recycled holder would
                // otherwise keep the previous item's check.
                if(data.atView){
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }
                checkBox.setOnClickListener(v -> {
                    mListener.checkBoxClick(position);
                });

                mFrameLayout.setOnClickListener(v -> {
                    mListener.backClick(position);
                });
                tvPicName.setText(data.originalFileName);
            }
            // Runs in both states, so the border follows backChoose even while the item is still
            // downloading.
            if(data.backChoose){
                mFrameLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_border));
            }else {
                mFrameLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_border_selector));
            }
        }
    }
    public interface PlyPopClickListener {
        void checkBoxClick(int position);
        void backClick(int position);
    }
}
