/*
 * Binds the activity's views and click handlers. The constructor finds each view by id under
 * source; the required lookups throw if an id is missing or has the wrong type, then assign the
 * fields. Five clickable views forward to target.onClick, which switches on the view id. Each
 * clickable view is also kept in a field so unbind can detach its listener. unbind clears the
 * activity's view fields and these listeners, and a second call throws.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CreateFactoryProjectActivity_ViewBinding implements Unbinder {
  private CreateFactoryProjectActivity target;

  private View btnOkView;
  private View btnBackView;
  private View llProjectTypeView;
  private View llGpsView;
  private View tvApplyCameramanCertificationView;

  @UiThread
  public CreateFactoryProjectActivity_ViewBinding(CreateFactoryProjectActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFactoryProjectActivity_ViewBinding(CreateFactoryProjectActivity target, View source) {
    this.target = target;

    View view;
    target.etFactoryProjectName = Utils.findRequiredViewAsType(source, R.id.et_factory_project_name, "field 'etFactoryProjectName'", EditText.class);
    target.etImei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'etImei'", EditText.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    // btn_ok is both a field and a click source, so it is found once, then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it is re-enabled, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.llImei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'llImei'", LinearLayout.class);
    // These views have click handlers but no fields on the activity, so only this class keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_type, "method 'onClick'");
    llProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gps, "method 'onClick'");
    llGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_cameraman_certification, "method 'onClick'");
    tvApplyCameramanCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFactoryProjectActivity target = this.target;
    // The null check makes unbind single-use: target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFactoryProjectName = null;
    target.etImei = null;
    target.tvGps = null;
    target.btnOk = null;
    target.tvProjectType = null;
    target.llImei = null;

    // Removing listeners stops a later click from reaching an activity whose views are unbound.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llProjectTypeView.setOnClickListener(null);
    llProjectTypeView = null;
    llGpsView.setOnClickListener(null);
    llGpsView = null;
    tvApplyCameramanCertificationView.setOnClickListener(null);
    tvApplyCameramanCertificationView = null;
  }
}
