/*
 * Resolves FileHolder's four views, avatar, name, info and type, from the item view by id, failing
 * fast on a missing or mistyped view, and clears them on unbind.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FileHolder_ViewBinding implements Unbinder {
	private FileHolder target;

	public FileHolder_ViewBinding(FileHolder target, View source) {
		this.target = target;

		target.mAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvater'", ImageView.class);
		target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
		target.mFileInfo = Utils.findRequiredViewAsType(source, R.id.tv_file_info, "field 'mFileInfo'", TextView.class);
		target.mFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mFileType'", TextView.class);
	}

	@Override
	public void unbind() {
		FileHolder target = this.target;
		// The target is read and nulled before the fields are cleared, so a second call finds null
		// and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAvater = null;
		target.mFileName = null;
		target.mFileInfo = null;
		target.mFileType = null;
	}
}
