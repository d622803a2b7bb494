/*
 * Binds a camera entity to a list row, showing its original file name and a progress bar that
 * stays visible until the entity reports it is downloaded.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;

public class CameraDownHolder extends BaseHolder<CameraEntity> {
	@BindView(R.id.img_view)
	ImageView mImageView;
	@BindView(R.id.progress)
	ProgressBar mProgressBar;
	@BindView(R.id.img_name)
	TextView mimgName;

	public CameraDownHolder(View view) {
		super(view);
	}

	@Override
	public void setData(CameraEntity cameraNativeEntity, int position) {
		// Visibility is set in both branches because a recycled row may still carry the progress
		// state of an earlier item.
		if (cameraNativeEntity.isDownload())
			mProgressBar.setVisibility(View.GONE);
		else
			mProgressBar.setVisibility(View.VISIBLE);
		mimgName.setText(cameraNativeEntity.getOriginalFileName());
	}


}
