/*
 * Shows a FaroEntity's directory name and whether it was uploaded, using the shared has-upload and
 * not-upload strings; the avatar image is bound but setData does not change it.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.jess.arms.base.BaseHolder;

public class FaroFileHolder extends BaseHolder<FaroEntity> {
    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_file_type)
    TextView mFileType;

    public FaroFileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FaroEntity faroEntity, int position) {
        mFileName.setText(faroEntity.getFileDirName());
        mFileType.setText(faroEntity.isUpload() ? R.string.has_upload : R.string.not_upload);
    }

}
