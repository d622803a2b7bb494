/*
 * Binds ImgPlanHolder's image and CheckView by id on creation and nulls both on unbind, which may
 * be called only once.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CheckView;

public class ImgPlanHolder_ViewBinding implements Unbinder {
	private ImgPlanHolder target;

	public ImgPlanHolder_ViewBinding(ImgPlanHolder target, View source) {
		this.target = target;

		target.planImg = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'planImg'", ImageView.class);
		// The view is looked up as the app's own CheckView type, so the layout must use that class
		// at this id.
		target.mCheckView = Utils.findRequiredViewAsType(source, R.id.checkview, "field 'mCheckView'", CheckView.class);
	}

	@Override
	public void unbind() {
		ImgPlanHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.planImg = null;
		target.mCheckView = null;
	}
}
