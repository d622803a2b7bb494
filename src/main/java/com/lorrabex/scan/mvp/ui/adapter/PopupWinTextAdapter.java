/*
 * Binds each PopupWindowAdapterData to one item_popup_win_text row: DefaultAdapter asks
 * getLayoutId for the layout and getHolder for a PopupWinTextHolder, then calls setData with the
 * entry and its position. The one listener given to the constructor is passed to every holder, so
 * all rows report to the same callback.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.SingleClickListener;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;

import java.util.List;

/**
 * Popup list of texts (the "show" of each entry). A tap on an item's layout reports its position
 * to the SingleClickListener, as PopupWinImgAdapter does for icons.
 */
public class PopupWinTextAdapter extends DefaultAdapter<PopupWindowAdapterData> {
    /**
     * Shared by all holders and called without a null check when a row is tapped, so it must be
     * set before the list can be used.
     */
    private final SingleClickListener mListener;

    public PopupWinTextAdapter(List<PopupWindowAdapterData> list, SingleClickListener listener) {
        super(list);
        mListener = listener;
    }

    @Override
    public BaseHolder<PopupWindowAdapterData> getHolder(View v, int viewType) {
        return new PopupWinTextHolder(v, mListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_popup_win_text;
    }

    static class PopupWinTextHolder extends BaseHolder<PopupWindowAdapterData> {
        private final SingleClickListener mSingleClickListener;
        private final TextView tvShow;
        private final LinearLayout llLayout;

        PopupWinTextHolder(View itemView, SingleClickListener singleClickListener) {
            super(itemView);
            mSingleClickListener = singleClickListener;
            tvShow = itemView.findViewById(R.id.tv_show);
            llLayout = itemView.findViewById(R.id.layout);
        }

        @Override
        public void setData(PopupWindowAdapterData data, int position) {
            tvShow.setText(data.show);
            // The listener is set again on each bind, so a recycled holder reports the position of
            // the entry it shows now; for example, a holder rebound from row 0 to row 3 reports 3.
            llLayout.setOnClickListener(v -> mSingleClickListener.SingleClickListener(position));
        }
    }
}
