/*
 * Stores the map, the edit panel and the latitude, longitude and altitude inputs in the activity,
 * then attaches debouncing listeners to back, save and cancel-edit. The constructor must run after
 * the layout is set, because every lookup is required. unbind is allowed once; it nulls the five
 * fields and detaches the three listeners kept here.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lorrabex.scan.R;

/**
 * Binds the map and the edit panel; every click goes to ReleaseMetaSceneActivity.onClick, which
 * tells the views apart by id.
 */
public class ReleaseMetaSceneActivity_ViewBinding implements Unbinder {
  private ReleaseMetaSceneActivity target;

  private View ivBackView;

  private View tvSaveView;

  private View tvCancelEditView;

  public ReleaseMetaSceneActivity_ViewBinding(ReleaseMetaSceneActivity target) {
    // Uses the decor view as the root, so call this after setContentView or the map lookup fails
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseMetaSceneActivity_ViewBinding(final ReleaseMetaSceneActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The three coordinate inputs must all be EditText views; a different type or a missing id
    // throws IllegalStateException.
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etAltitude = Utils.findRequiredViewAsType(source, R.id.et_altitude, "field 'etAltitude'", EditText.class);
    // Back here uses the iv_back id, not btn_back, so the layout must carry that id or binding
    // stops at this line.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "method 'onClick'");
    tvCancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseMetaSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any later call.
    this.target = null;

    target.mapView = null;
    target.llEdit = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.etAltitude = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelEditView.setOnClickListener(null);
    tvCancelEditView = null;
  }
}
