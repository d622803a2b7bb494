/*
 * Binds MemberColorHolder's single text view by id, throwing if it is missing or not a TextView,
 * and clears it on unbind; a second unbind throws.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class MemberColorHolder_ViewBinding implements Unbinder {
	private MemberColorHolder target;

	public MemberColorHolder_ViewBinding(MemberColorHolder target, View source) {
		this.target = target;

		target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		MemberColorHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTextView = null;
	}
}
