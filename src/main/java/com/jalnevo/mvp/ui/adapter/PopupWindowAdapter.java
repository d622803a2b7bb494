/*
 * Shows a list of PopupWindowAdapterData items in a recycler list. Each row is inflated from
 * item_popup_window and bound by a PopupWindowHolder, and every holder gets the same
 * SingleClickListener. setDataList swaps in a new set of rows and redraws them all.
 */
package com.jalnevo.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.SingleClickListener;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jalnevo.mvp.ui.holder.PopupWindowHolder;

import java.util.List;

public class PopupWindowAdapter extends DefaultAdapter<PopupWindowAdapterData> {

    private SingleClickListener mListener;

    public PopupWindowAdapter(List<PopupWindowAdapterData> infos,SingleClickListener listener) {
        super(infos);
        mListener = listener;
    }

    @Override
    public BaseHolder<PopupWindowAdapterData> getHolder(View v, int viewType) {
        return new PopupWindowHolder(v,mListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_popup_window;
    }

    /**
     * Empties mInfos, adds every given item, then redraws all rows. If the adapter's own list is
     * passed in, the clear empties it before the copy, so the list ends up empty.
     */
    public void setDataList(List<PopupWindowAdapterData> popupWindowAdapterData) {
        mInfos.clear();
        mInfos.addAll(popupWindowAdapterData);
        notifyDataSetChanged();
    }
}
