/*
 * Fills CameraConnectActivity's four view fields and wires its bind, back and connect clicks to
 * onClick. tv_bind is both a field and a click target, so one findRequiredView serves both and
 * castView checks that it is a TextView. The one-argument constructor binds against the window's
 * decor view. unbind nulls the fields and listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraConnectActivity_ViewBinding implements Unbinder {
  private CameraConnectActivity target;

  private View view7f090068;

  private View view7f090414;

  private View view7f090433;

  public CameraConnectActivity_ViewBinding(CameraConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraConnectActivity_ViewBinding(final CameraConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each field lookup throws if the id is missing from the layout or the view is not of the
    // expected type.
    target.tvBindingState = Utils.findRequiredViewAsType(source, R.id.tv_binding_state, "field 'tvBindingState'", TextView.class);
    target.tvCameraId = Utils.findRequiredViewAsType(source, R.id.tv_camera_id, "field 'tvCameraId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.ll_connect, "field 'llConnect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and showCameraId and initFragment
    // dereference them.
    target.tvBindingState = null;
    target.tvCameraId = null;
    target.tvBind = null;
    target.llConnect = null;

    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
