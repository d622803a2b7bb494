/*
 * Binds CameraManagementActivity to its layout. The three mode switches are looked up and stored
 * on the activity. Five clickable views (back, the three mode rows and connect) each get a
 * debouncing listener that forwards to the activity's onClick, which tells them apart by view id.
 * The clickable views are kept in fields only so unbind can detach their listeners; unbind also
 * nulls the switch fields and may run only once.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CameraManagementActivity_ViewBinding implements Unbinder {
  private CameraManagementActivity target;

  private View btnBack;

  private View rlThetaAp;

  private View rlThetaWlan;

  private View rlXhw;

  private View tvConnect;

  public CameraManagementActivity_ViewBinding(CameraManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraManagementActivity_ViewBinding(CameraManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a Switch, so the layout and the field types must agree.
    target.switchThetaAp = Utils.findRequiredViewAsType(source, R.id.switch_theta_ap, "field 'switchThetaAp'", Switch.class);
    target.switchThetaWlan = Utils.findRequiredViewAsType(source, R.id.switch_theta_wlan, "field 'switchThetaWlan'", Switch.class);
    target.switchXhw = Utils.findRequiredViewAsType(source, R.id.switch_xhw, "field 'switchXhw'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // A click passes ButterKnife's debounce here and then the activity's own isInvalidClick check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theta_ap, "method 'onClick'");
    rlThetaAp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theta_wlan, "method 'onClick'");
    rlThetaWlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xhw, "method 'onClick'");
    rlXhw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onClick'");
    tvConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraManagementActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchThetaAp = null;
    target.switchThetaWlan = null;
    target.switchXhw = null;

    // Detaching the listeners removes the references that the views hold back to the activity
    // through the captured target.
    btnBack.setOnClickListener(null);
    btnBack = null;
    rlThetaAp.setOnClickListener(null);
    rlThetaAp = null;
    rlThetaWlan.setOnClickListener(null);
    rlThetaWlan = null;
    rlXhw.setOnClickListener(null);
    rlXhw = null;
    tvConnect.setOnClickListener(null);
    tvConnect = null;
  }
}
