/*
 * Shows map search suggestions (Tip objects) as a list, one row per tip showing its name and
 * address. BaseAdapter gets the row layout from getResId and wraps each inflated row with
 * getViewHolder. The holder's setData then fills the ButterKnife-bound TextViews for a given
 * position.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseAdapter;

public class PanoramaEarthMapSearchRetAdapter extends BaseAdapter<Tip, PanoramaEarthMapSearchRetAdapter.ViewHolder> {

    @Override
    protected int getResId() {
        return R.layout.item_panorama_earth_map_search_ret;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void setData(int position) {
            tvPoiName.setText(getItem(position).getName());
            tvAddress.setText(getItem(position).getAddress());

            // The click handler is attached only when a listener is set. getLayoutPosition is read
            // at click time, so the reported index follows the row's current place rather than the
            // position it was bound at.
            if (listener != null) {
                itemView.setOnClickListener(view -> {
                    listener.onItemClick(view, getLayoutPosition());
                });
            }
        }
    }

}
