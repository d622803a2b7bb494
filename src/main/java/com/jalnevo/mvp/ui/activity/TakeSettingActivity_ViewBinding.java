/*
 * Binds TakeSettingActivity's annotated view fields to views found under a root view, and routes
 * taps on the media type and size rows to its clicks method through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every field
 * and listener and can run only once.
 */
package com.jalnevo.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class TakeSettingActivity_ViewBinding implements Unbinder {
  private TakeSettingActivity target;

  private View view2131296961;

  private View view2131296964;

  public TakeSettingActivity_ViewBinding(TakeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeSettingActivity_ViewBinding(final TakeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised if the view is absent or of
    // another type.
    target.residualText = Utils.findRequiredViewAsType(source, R.id.residual_num_text, "field 'residualText'", TextView.class);
    target.batteryPowerImg = Utils.findRequiredViewAsType(source, R.id.battery_power_img, "field 'batteryPowerImg'", ImageView.class);
    target.mediaTypeText = Utils.findRequiredViewAsType(source, R.id.media_type_text, "field 'mediaTypeText'", TextView.class);
    target.mediaSizeText = Utils.findRequiredViewAsType(source, R.id.media_size_text, "field 'mediaSizeText'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.switchCameraPreview = Utils.findRequiredViewAsType(source, R.id.switch_camera_preview, "field 'switchCameraPreview'", Switch.class);
    view = Utils.findRequiredView(source, R.id.media_size_layout, "method 'clicks'");
    // The view is kept so unbind can detach its listener later.
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_type_layout, "method 'clicks'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeSettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.residualText = null;
    target.batteryPowerImg = null;
    target.mediaTypeText = null;
    target.mediaSizeText = null;
    target.levelTv = null;
    target.switchCameraPreview = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
