package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DateTimeUtil;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraEntity;

import java.util.List;

/**
 * The camera photos of a standing position: file name, time taken, and how far the photo has got
 * (taken, downloaded from the camera, uploaded). Row taps go to the DefaultAdapter listener.
 */
public class CameraAdapter extends DefaultAdapter<CameraEntity> {

    public CameraAdapter(List<CameraEntity> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<CameraEntity> getHolder(View v, int viewType) {
        return new CameraHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_camera;
    }

    /**
     * Empties the adapter's list (which is the caller's list) and redraws.
     */
    public void clearData() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows data; passing the adapter's own list only redraws it.
     */
    public void setData(List<CameraEntity> data) {
        // Clearing the list and then adding from that same list would leave it empty; the identity
        // check avoids that.
        if (data != mInfos) {
            mInfos.clear();
            mInfos.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Static, since it uses nothing of the adapter.
     */
    static class CameraHolder extends BaseHolder<CameraEntity> {
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvState;

        CameraHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }

        @Override
        public void setData(CameraEntity data, int position) {
            tvName.setText(data.getOriginalFileName());
            // A capture time of 0 shows as blank.
            tvTime.setText(data.getCaptureTime() == 0 ? ""
                    : DateTimeUtil.getTimeFromMillisecond(data.getCaptureTime(), "yyyy-MM-dd HH:mm:ss"));
            String state;
            // Uploaded is checked first, so a photo that is both downloaded and uploaded shows as
            // uploaded.
            if (data.isDataUpload()) {
                state = "已上传";
            } else if (data.isDownload()) {
                state = "已下载";
            } else {
                state = "未下载";
            }
            tvState.setText(state);
        }
    }
}
