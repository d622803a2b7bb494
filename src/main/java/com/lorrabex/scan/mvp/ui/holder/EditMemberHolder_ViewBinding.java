/*
 * Fills EditMemberHolder's name, checkbox and row layout fields from the item view, throwing if
 * any id is missing or of the wrong type, and clears all three on unbind.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class EditMemberHolder_ViewBinding implements Unbinder {
	private EditMemberHolder target;

	public EditMemberHolder_ViewBinding(EditMemberHolder target, View source) {
		this.target = target;

		target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
		target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
		target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		EditMemberHolder target = this.target;
		// Clearing target before the fields makes a repeated unbind fail with this exception
		// rather than pass silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameTv = null;
		target.mCheckBox = null;
		target.mLayout = null;
	}
}
