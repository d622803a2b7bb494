/*
 * Lists PopupWindowAdapterData items as images in item_popup_win_img rows. A tap on a row is
 * reported to the SingleClickListener given at construction, together with the row position. Each
 * item holds its drawable resource id as a string, which is parsed back to an int when the row
 * binds.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.SingleClickListener;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class PopupWinImgAdapter extends DefaultAdapter<PopupWindowAdapterData> {
    private SingleClickListener mListener;
    private Context mContext;

    public PopupWinImgAdapter(Context context, List<PopupWindowAdapterData> list, SingleClickListener listener) {
        super(list);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BaseHolder<PopupWindowAdapterData> getHolder(View v, int viewType) {
        return new PopupWinImgAdapter.PopupWinImgHolder(v, mListener);
    }

    /**
     * Empties and refills the list the adapter already holds instead of replacing the reference,
     * then redraws every row.
     */
    public void setDataList(List<PopupWindowAdapterData> dataList) {
        mInfos.clear();
        mInfos.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_popup_win_img;
    }

    class PopupWinImgHolder extends BaseHolder<PopupWindowAdapterData> {
        private SingleClickListener mSingleClickListener;
        @BindView(R.id.image_show)
        ImageView tvImageShow;

        @BindView(R.id.layout)
        LinearLayout llLayout;

        /**
         * The adapter hands the same listener to every holder, so all row taps reach one place.
         */
        private PopupWinImgHolder(View itemView, SingleClickListener singleClickListener) {
            super(itemView);
            mSingleClickListener = singleClickListener;
        }

        @Override
        public void setData(PopupWindowAdapterData data, int position) {
            // imgDrawableId must be a decimal integer string, because a non-numeric value makes
            // parseInt throw NumberFormatException during the bind.
            tvImageShow.setImageDrawable(mContext.getDrawable(Integer.parseInt(data.imgDrawableId)));
            llLayout.setOnClickListener((v) -> {
                mSingleClickListener.SingleClickListener(position);

            });
        }
    }


}
