/*
 * Shows a camera entity as a row with its original file name and a status line that reads the
 * has-upload or not-upload string, depending on whether its file name was uploaded.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;

public class CameraHolder  extends BaseHolder<CameraEntity> {
    @BindView(R.id.tv_file_state)
    TextView stateTv;
    @BindView(R.id.tv_file_name)
    TextView mFileName;

    public CameraHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CameraEntity cameraNativeEntity, int position) {
        mFileName.setText(cameraNativeEntity.getOriginalFileName());
        stateTv.setText(cameraNativeEntity.isFileNameUpload() ? R.string.has_upload : R.string.not_upload);
    }
}
