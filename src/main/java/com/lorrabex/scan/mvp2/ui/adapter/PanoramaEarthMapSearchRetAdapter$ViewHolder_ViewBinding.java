/*
 * Connects a PanoramaEarthMapSearchRetAdapter.ViewHolder to its row view through ButterKnife's
 * Unbinder. The constructor looks up the POI name and address TextViews by id and stores them in
 * the holder. unbind() later clears those fields and the target reference, so each binding can be
 * unbound only once.
 */
package com.lorrabex.scan.mvp2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PanoramaEarthMapSearchRetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PanoramaEarthMapSearchRetAdapter.ViewHolder target;

  @UiThread
  public PanoramaEarthMapSearchRetAdapter$ViewHolder_ViewBinding(PanoramaEarthMapSearchRetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PanoramaEarthMapSearchRetAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoiName = null;
    target.tvAddress = null;
  }
}
