/*
 * Wires the three views of CameraDownHolder from its row layout and clears them again on unbind;
 * this binding holds the holder until unbind is called.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraDownHolder_ViewBinding implements Unbinder {
	private CameraDownHolder target;

	public CameraDownHolder_ViewBinding(CameraDownHolder target, View source) {
		this.target = target;

		// Each lookup is required: Butter Knife throws if the id is absent or the view is of
		// another type, naming the field in the message.
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImageView'", ImageView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
		target.mimgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'mimgName'", TextView.class);
	}

	@Override
	public void unbind() {
		CameraDownHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageView=null;
		target.mProgressBar=null;
		target.mimgName=null;


	}
}
