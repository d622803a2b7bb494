/*
 * Looks up the state and file-name text views of CameraHolder by id on creation and nulls them on
 * unbind; a second unbind throws because the target reference is cleared first.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraHolder_ViewBinding implements Unbinder {
	private CameraHolder target;

	public CameraHolder_ViewBinding(CameraHolder target, View source) {
		this.target = target;

		target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_file_state, "field 'stateTv'", TextView.class);
		target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
	}

	@Override
	public void unbind() {
		CameraHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.stateTv =null;
		target.mFileName = null;


	}
}
