/*
 * Fills the nine view fields of a MetaScenePicsLocalAdapter.ViewHolder from its inflated item
 * view, and later clears them. The constructor finds each id under the source view and casts it to
 * the expected widget class. Unbind drops the holder reference and then nulls the same nine
 * fields, so only the first call succeeds.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class MetaScenePicsLocalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MetaScenePicsLocalAdapter.ViewHolder target;

  public MetaScenePicsLocalAdapter$ViewHolder_ViewBinding(MetaScenePicsLocalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another class; the
    // quoted field name is used only in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ctvCheck = Utils.findRequiredViewAsType(source, R.id.ctv_check, "field 'ctvCheck'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetaScenePicsLocalAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvPreview = null;
    target.ivDelete = null;
    target.ivCover = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.tvAltitude = null;
    target.tvState = null;
    target.ctvCheck = null;
  }
}
