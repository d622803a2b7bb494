/*
 * Connects a PlyPlanPopHolder to its views. The constructor finds the progress bar, picture, check
 * box, name text and frame layout by id in the item view and stores them in the holder's fields,
 * failing with the quoted field name when a view is missing or has another type. unbind sets the
 * same five fields back to null and releases the holder.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PlyPlanPopAdapter$PlyPlanPopHolder_ViewBinding implements Unbinder {
  private PlyPlanPopAdapter.PlyPlanPopHolder target;

  public PlyPlanPopAdapter$PlyPlanPopHolder_ViewBinding(PlyPlanPopAdapter.PlyPlanPopHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlyPlanPopAdapter.PlyPlanPopHolder target = this.target;
    // The target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.imageView = null;
    target.checkBox = null;
    target.tvPicName = null;
    target.mFrameLayout = null;
  }
}
