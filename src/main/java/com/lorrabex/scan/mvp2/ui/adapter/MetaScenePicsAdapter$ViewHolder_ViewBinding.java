/*
 * Fills the seven view fields of a MetaScenePicsAdapter.ViewHolder from an item view and clears
 * them again on unbind. The constructor resolves each id with Utils.findRequiredViewAsType. That
 * call fails if a view is missing or has the wrong type, and the quoted field name is used in its
 * message.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class MetaScenePicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MetaScenePicsAdapter.ViewHolder target;

  @UiThread
  public MetaScenePicsAdapter$ViewHolder_ViewBinding(MetaScenePicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.ctvCheck = Utils.findRequiredViewAsType(source, R.id.ctv_check, "field 'ctvCheck'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetaScenePicsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.tvTitle = null;
    target.tvPreview = null;
    target.ivCover = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.tvAltitude = null;
    target.ctvCheck = null;
  }
}
