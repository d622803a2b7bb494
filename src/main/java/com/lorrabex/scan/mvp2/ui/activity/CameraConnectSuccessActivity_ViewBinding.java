/*
 * Looks up the success screen's description text and its back and confirm controls in a root view.
 * It stores the text view on the activity and routes both clicks to the activity's onClick through
 * debouncing listeners. unbind reverses this once: it clears the activity field, detaches both
 * listeners and drops the view references, and a second call throws.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraConnectSuccessActivity_ViewBinding implements Unbinder {
  private CameraConnectSuccessActivity target;

  private View btnBack;

  private View tvConfirm;

  public CameraConnectSuccessActivity_ViewBinding(CameraConnectSuccessActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CameraConnectSuccessActivity_ViewBinding(CameraConnectSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraConnectSuccessActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
