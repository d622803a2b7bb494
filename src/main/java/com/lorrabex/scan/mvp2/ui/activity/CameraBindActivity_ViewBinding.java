/*
 * Wires CameraBindActivity's back, acquire and buy views to its onClick, and keeps each view so
 * unbind can detach its listener. The one-argument constructor binds against the window's decor
 * view, and findRequiredView throws if the layout lacks an id. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraBindActivity_ViewBinding implements Unbinder {
  private CameraBindActivity target;

  private View view7f090068;

  private View view7f090401;

  private View view7f090417;

  public CameraBindActivity_ViewBinding(CameraBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraBindActivity_ViewBinding(final CameraBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090068 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread's
    // queue runs again, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acquire, "method 'onClick'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared first, so a second call fails here before it touches the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}
