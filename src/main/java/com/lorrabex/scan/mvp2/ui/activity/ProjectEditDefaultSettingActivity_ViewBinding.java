/*
 * Wires the default-setting screen by storing five required Switch views in the activity's fields
 * and forwarding back and finish taps to its onClick. The constructor must run after the layout is
 * in place, since any missing id or wrong view type throws. unbind undoes everything once,
 * clearing the switches and detaching both listeners.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the five setting switches and the back and finish clicks.
 */
public class ProjectEditDefaultSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value as its already-cleared
   * marker.
   */
  private ProjectEditDefaultSettingActivity target;

  private View btnBackView;

  private View tvFinishView;

  public ProjectEditDefaultSettingActivity_ViewBinding(ProjectEditDefaultSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditDefaultSettingActivity_ViewBinding(final ProjectEditDefaultSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not a Switch, so
    // the layout must contain all five.
    target.switchGy = Utils.findRequiredViewAsType(source, R.id.switch_gy, "field 'switchGy'", Switch.class);
    target.switchThumb = Utils.findRequiredViewAsType(source, R.id.switch_thumb, "field 'switchThumb'", Switch.class);
    target.switchAutoRotate = Utils.findRequiredViewAsType(source, R.id.switch_auto_rotate, "field 'switchAutoRotate'", Switch.class);
    target.switchAutoMove = Utils.findRequiredViewAsType(source, R.id.switch_auto_move, "field 'switchAutoMove'", Switch.class);
    target.switchMoved = Utils.findRequiredViewAsType(source, R.id.switch_moved, "field 'switchMoved'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditDefaultSettingActivity target = this.target;
    // Checked before anything is cleared, so a second call fails without touching the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchGy = null;
    target.switchThumb = null;
    target.switchAutoRotate = null;
    target.switchAutoMove = null;
    target.switchMoved = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
