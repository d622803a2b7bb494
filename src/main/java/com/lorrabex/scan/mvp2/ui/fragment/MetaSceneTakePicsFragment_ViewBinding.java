/*
 * Binds the take-pictures fragment's status labels and GPS and accuracy read-outs to its fields,
 * and sends clicks on eight views to the fragment's single onClick; unbind undoes both. The
 * constructor looks up each view by resource id with ButterKnife's required-view helpers, which
 * throw if a view is missing or has the wrong type. It also keeps each clickable view in a field
 * of its own so unbind can detach that view's listener later. unbind may succeed only once per
 * instance: it clears target first, so any later call throws IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class MetaSceneTakePicsFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null as its "already unbound"
   * marker.
   */
  private MetaSceneTakePicsFragment target;

  /**
   * Clickable views are held here, not only in the fragment, so unbind can remove their listeners
   * even for back, camera and take, which have no field on the fragment.
   */
  private View rtkStateClickView;

  private View diffAccountClickView;

  private View bluetoothStateClickView;

  private View cameraStateClickView;

  private View portClickView;

  private View backClickView;

  private View cameraClickView;

  private View takeClickView;

  public MetaSceneTakePicsFragment_ViewBinding(final MetaSceneTakePicsFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if tv_rtk_state is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_rtk_state, "field 'tvRtkState' and method 'onClick'");
    target.tvRtkState = Utils.castView(view, R.id.tv_rtk_state, "field 'tvRtkState'", TextView.class);
    rtkStateClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, so the fragment must tell them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diff_account, "field 'tvDiffAccount' and method 'onClick'");
    target.tvDiffAccount = Utils.castView(view, R.id.tv_diff_account, "field 'tvDiffAccount'", TextView.class);
    diffAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_state, "field 'tvBluetoothState' and method 'onClick'");
    target.tvBluetoothState = Utils.castView(view, R.id.tv_bluetooth_state, "field 'tvBluetoothState'", TextView.class);
    bluetoothStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_state, "field 'tvCameraState' and method 'onClick'");
    target.tvCameraState = Utils.castView(view, R.id.tv_camera_state, "field 'tvCameraState'", TextView.class);
    cameraStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call; they get no listener, so unbind
    // only has to null their fields.
    target.tvSatelliteCount = Utils.findRequiredViewAsType(source, R.id.tv_satellite_count, "field 'tvSatelliteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_port, "field 'tvPort' and method 'onClick'");
    target.tvPort = Utils.castView(view, R.id.tv_port, "field 'tvPort'", TextView.class);
    portClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvGpsB = Utils.findRequiredViewAsType(source, R.id.tv_gps_b, "field 'tvGpsB'", TextView.class);
    target.tvGpsL = Utils.findRequiredViewAsType(source, R.id.tv_gps_l, "field 'tvGpsL'", TextView.class);
    target.tvGpsH = Utils.findRequiredViewAsType(source, R.id.tv_gps_h, "field 'tvGpsH'", TextView.class);
    target.tvAccuracyH = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_h, "field 'tvAccuracyH'", TextView.class);
    target.tvAccuracyV = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_v, "field 'tvAccuracyV'", TextView.class);
    // tv_back is wired for clicks only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onClick'");
    takeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MetaSceneTakePicsFragment target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even a call that fails partway leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulling the fragment's view fields lets a destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.tvRtkState = null;
    target.tvDiffAccount = null;
    target.tvBluetoothState = null;
    target.tvCameraState = null;
    target.tvSatelliteCount = null;
    target.tvPort = null;
    target.tvAccuracy = null;
    target.tvGpsB = null;
    target.tvGpsL = null;
    target.tvGpsH = null;
    target.tvAccuracyH = null;
    target.tvAccuracyV = null;

    // Removing the listeners drops the anonymous classes' references to target, which otherwise
    // keep the fragment reachable from its views.
    rtkStateClickView.setOnClickListener(null);
    rtkStateClickView = null;
    diffAccountClickView.setOnClickListener(null);
    diffAccountClickView = null;
    bluetoothStateClickView.setOnClickListener(null);
    bluetoothStateClickView = null;
    cameraStateClickView.setOnClickListener(null);
    cameraStateClickView = null;
    portClickView.setOnClickListener(null);
    portClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    takeClickView.setOnClickListener(null);
    takeClickView = null;
  }
}
