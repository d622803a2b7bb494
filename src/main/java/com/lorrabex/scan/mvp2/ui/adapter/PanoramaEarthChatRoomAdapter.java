/*
 * Shows chat messages from the JPush IM library, one row per message, using a single layout and
 * holder for every view type. The holder's setData reads the message at its position through
 * getItem and shows its text. A location icon appears only when the text content carries all four
 * numeric extras, and tapping it passes them to the registered listener.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseAdapterV2;

public class PanoramaEarthChatRoomAdapter extends BaseAdapterV2<Message>{

    private OnItemClickListener onItemClickListener;

    @Override
    protected int getResId(int viewType) {
        return R.layout.item_panorama_earth_chat_room;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        protected ViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int position) {
            Message message = getItem(position);
            // Only the text content type updates the row.
            switch (message.getContentType()) {
                case text:
                    TextContent textContent = (TextContent) message.getContent();
                    String text = textContent.getText();
                    tvText.setText(text);
                    Number lonNumber = textContent.getNumberExtra("lon");
                    Number latNumber = textContent.getNumberExtra("lat");
                    Number altNumber = textContent.getNumberExtra("alt");
                    Number metaSceneIdNumber = textContent.getNumberExtra("metaSceneId");
                    // All four extras must be present; otherwise the icon is hidden and its click
                    // cleared, so a recycled row keeps no earlier handler.
                    if (lonNumber != null && latNumber != null && altNumber != null && metaSceneIdNumber != null) {
                        ivLocation.setVisibility(View.VISIBLE);
                        // The listener is read at bind time, so one registered afterwards takes
                        // effect only from the row's next bind.
                        if (onItemClickListener != null) {
                            ivLocation.setOnClickListener(v->{
                                // Numbers are converted at tap time: coordinates as doubles, the
                                // id as a long.
                                onItemClickListener.onLocationClick(lonNumber.doubleValue(), latNumber.doubleValue(), altNumber.doubleValue(), metaSceneIdNumber.longValue());
                            });
                        }
                    } else {
                        ivLocation.setVisibility(View.GONE);
                        ivLocation.setOnClickListener(null);
                    }
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onLocationClick(double longitude, double latitude, double altitude, long metaSceneId);
    }
}
