/*
 * Looks up MemberHolder's name text, CircleView and row layout by id when created, each lookup
 * required and type-checked, and clears them on unbind.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CircleView;

public class MemberHolder_ViewBinding implements Unbinder {
	private MemberHolder target;

	public MemberHolder_ViewBinding(MemberHolder target, View source) {
		this.target = target;

		target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
		target.colorView = Utils.findRequiredViewAsType(source, R.id.color, "field 'colorView'", CircleView.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		MemberHolder target = this.target;
		// Because target is nulled right after this check, only the first unbind clears the fields
		// and any later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameTv = null;
		target.colorView = null;
		target.layout = null;
	}
}
