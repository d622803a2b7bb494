/*
 * Binds FaroFileHolder's avatar, file-name and file-type views by id when created and sets them
 * back to null on unbind.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FaroFileHolder_ViewBinding implements Unbinder {
	private FaroFileHolder target;

	public FaroFileHolder_ViewBinding(FaroFileHolder target, View source) {
		this.target = target;

		target.mAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvater'", ImageView.class);
		target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
		target.mFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mFileType'", TextView.class);
	}

	@Override
	public void unbind() {
		FaroFileHolder target = this.target;
		// Only the first unbind succeeds; once target is nulled, any further call throws, so
		// callers must unbind exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAvater = null;
		target.mFileName = null;
		target.mFileType = null;
	}
}
