/*
 * Binds one popup list row: it shows the entry's text and checked state, and a tap on either the
 * check view or the whole row layout marks the row checked, then reports the row's position to the
 * listener given at construction. The annotated view fields are assigned by
 * PopupWindowHolder_ViewBinding.
 */
package com.jalnevo.mvp.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;
import com.lorrabex.scan.listen.SingleClickListener;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.jess.arms.base.BaseHolder;

public class PopupWindowHolder extends BaseHolder<PopupWindowAdapterData> {
    @BindView(R.id.item_show)
    CheckView itemShow;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(com.cjj.R.id.text)
    TextView text;
    private SingleClickListener mListener;

    public PopupWindowHolder(View itemView, SingleClickListener listener) {
        super(itemView);
        this.mListener = listener;
    }

    @Override
    public void setData(PopupWindowAdapterData data, int position) {
        text.setText(data.show);
        itemShow.setChecked(data.check);
        // A tap never unchecks the box, and the listener is told the position every time, even
        // when the row was already checked.
        itemShow.setOnClickListener(v -> {
            if (!itemShow.isChecked()) {
                itemShow.setChecked(true);
            }
            mListener.SingleClickListener(position);
        });
        // The same handling applies to a tap anywhere on the row.
        mLayout.setOnClickListener(v -> {
            if (!itemShow.isChecked()) {
                itemShow.setChecked(true);
            }
            mListener.SingleClickListener(position);
        });
    }
}
