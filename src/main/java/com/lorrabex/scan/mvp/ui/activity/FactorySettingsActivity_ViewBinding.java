/*
 * Wires FactorySettingsActivity to its layout. Eight views, seven edit fields and the owner-device
 * text, are looked up into the activity's fields. Four buttons get a listener that forwards the
 * tap to the activity's onClick, which switches on the view id. The buttons are kept in fields of
 * this class so unbind can take their listeners off after clearing the activity's references.
 * unbind works once and throws on a second call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class FactorySettingsActivity_ViewBinding implements Unbinder {
  private FactorySettingsActivity target;

  /**
   * The four kept buttons exist only so unbind can reach them; the activity has no fields for
   * them.
   */
  private View viewBtnBack;

  private View viewTvReadTheta;

  private View viewTvSave;

  private View viewTvQuery;

  public FactorySettingsActivity_ViewBinding(FactorySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactorySettingsActivity_ViewBinding(final FactorySettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, naming the quoted field.
    target.etEquipmentName = Utils.findRequiredViewAsType(source, R.id.et_equipment_name, "field 'etEquipmentName'", EditText.class);
    target.etImei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'etImei'", EditText.class);
    target.etCameraMac = Utils.findRequiredViewAsType(source, R.id.et_camera_mac, "field 'etCameraMac'", EditText.class);
    target.etCameraSn = Utils.findRequiredViewAsType(source, R.id.et_camera_sn, "field 'etCameraSn'", EditText.class);
    target.etEquipmentMac = Utils.findRequiredViewAsType(source, R.id.et_equipment_mac, "field 'etEquipmentMac'", EditText.class);
    target.etSpareEquipmentMac = Utils.findRequiredViewAsType(source, R.id.et_spare_equipment_mac, "field 'etSpareEquipmentMac'", EditText.class);
    target.etOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'etOwnerPhone'", EditText.class);
    target.tvOwnerDevice = Utils.findRequiredViewAsType(source, R.id.tv_owner_device, "field 'tvOwnerDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous debounced one; the activity adds its own isInvalidClick check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_theta, "method 'onClick'");
    viewTvReadTheta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    viewTvQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FactorySettingsActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEquipmentName = null;
    target.etImei = null;
    target.etCameraMac = null;
    target.etCameraSn = null;
    target.etEquipmentMac = null;
    target.etSpareEquipmentMac = null;
    target.etOwnerPhone = null;
    target.tvOwnerDevice = null;

    // Removing the listeners drops their reference to target, so these views no longer hold the
    // activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvReadTheta.setOnClickListener(null);
    viewTvReadTheta = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvQuery.setOnClickListener(null);
    viewTvQuery = null;
  }
}
